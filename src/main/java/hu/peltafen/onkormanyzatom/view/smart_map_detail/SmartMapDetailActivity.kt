/*
 * Shows the detail screen for one card passed in through the intent. It wires the share, web,
 * navigation, phone, email, favorite and redeem controls to the card's fields. The favorite toggle
 * writes to UserDBHelper and then reads it back again to recolor the label. Both a favorite change
 * and a redeem set a result intent for the calling screen. Redeeming runs in a fixed order: scan a
 * QR code, look it up through the view model, match it to the card title, update the contribution,
 * then replace the fragment container with the redeem fragment.
 */
package hu.peltafen.onkormanyzatom.view.smart_map_detail

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.RedeemCardData
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.databinding.ActivityCityCardDetailBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.setCompoundDrawableTintResource
import hu.peltafen.onkormanyzatom.util.setTextColorResource
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.city_card.CityCardViewModel
import hu.peltafen.onkormanyzatom.view.city_card_redeem.CityCardRedeemFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningContract

class SmartMapDetailActivity : BaseActivity<ActivityCityCardDetailBinding>() {

    companion object {
        /**
         * Intent extra key for the parcelable card. The extra is required, because the lazy
         * property below unwraps it with !!.
         */
        const val CITY_CARD = "city_card"

        /**
         * Result extra key, stored with its own name as the value, so a caller can only check
         * whether it is present.
         */
        const val FAVORITE_RESULT = "favorite_result"

        /**
         * Result extra key whose value is the name of the redeemed card data.
         */
        const val CARD_RESULT = "card_result"
    }

    private val viewModel: CityCardViewModel by viewModels()
    /**
     * Read on first access, which happens in onCreate. If the extra is missing, the !! throws a
     * NullPointerException at that point.
     */
    private val cityCard: CityCard by lazy { intent.getParcelableExtra<CityCard>(CITY_CARD)!! }
    override fun getLayoutResId(): Int
        = R.layout.activity_city_card_detail

    override val fragmentContainerId: Int
        get() = R.id.fragment_container

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, which the Activity Result API requires.
     */
    private val qrScanningContract = registerForActivityResult(
        BottomMsgQRScanningContract()
    ) {
        // A null result from the scanner is ignored; only a non-null array of codes goes on to
        // onQRResult.
        if (it != null) {
            onQRResult(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The placeholder image is chosen from the card's category id.
        binding.placeholder = ImageProvider.getCityCardCategoryDrawable(this, cityCard.categoryId)
        binding.cityCard = cityCard
        setupViews()
        sendStat()
    }

    private fun sendStat() {
        onDefault {
            Stat.sendStat(Stat.Type.PLACE, cityCard.id)
        }
    }

    /**
     * Queries the database on every call, so each call reflects the latest add or remove.
     */
    private fun isFavorite() = UserDBHelper.isCityCardFavorite(cityCard.id)

    private fun setupViews() {
        binding.back.setOnClickListener { finish() }

        binding.secondaryTitle.isVisible = !cityCard.secondaryTitle.isNullOrEmpty()
        binding.description.isVisible = !cityCard.description.isNullOrEmpty()
        binding.discount.isVisible = !cityCard.discount.isNullOrEmpty()

        cityCard.discount?.let {
            val usedDiscount = cityCard.discountUsed
            // discountUsed is a nullable Boolean, so null is treated the same as not used.
            if (usedDiscount != null && usedDiscount) {
                val stringBuilder = SpannableStringBuilder(
                    getString(
                        R.string.smart_map_discount_used,
                        cityCard.discount
                    )
                )
                // Strikes through the first discount.length characters, which matches only if the
                // formatted string begins with the discount text. For a discount of "10%",
                // characters 0 to 3 are struck through.
                stringBuilder.setSpan(
                    StrikethroughSpan(),
                    0,
                    cityCard.discount!!.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // Bold starts three characters after the discount text and runs to the end. For
                // "10%", that is from index 6 to the end of the string.
                stringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    cityCard.discount!!.length + 3,
                    stringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                binding.discount.text = stringBuilder
            } else {
                binding.discount.text = cityCard.discount
            }
        }

        // Without a web page, the share and web buttons get no listener, so tapping them does
        // nothing.
        if (!cityCard.webPage.isNullOrEmpty()) {
            binding.share.setOnClickListener { shareCard() }
            binding.web.setOnClickListener { openWebPage() }
        }
        binding.navigation.setOnClickListener { openNavigation() }
        // The button is disabled and dimmed only when both coordinates are null.
        if (cityCard.lat == null && cityCard.lng == null) {
            binding.navigation.isEnabled = false
            binding.navigation.alpha = 0.4f
        }
        if (!cityCard.phoneNumber.isNullOrEmpty()) {
            binding.phone.setOnClickListener {
                openCall()
            }
        }
        if (!cityCard.email.isNullOrEmpty()) {
            binding.email.setOnClickListener {
                openEmail()
            }
        }

        refreshFavoriteColors()
        // Without user data, the favorite control is dimmed and gets no listener.
        if (UserDBHelper.hasUserData) {
            // The initial state is set before addListener is attached, so loading it does not
            // trigger a database write.
            binding.favorite.checked = isFavorite()
            binding.favorite.addListener { _, isChecked ->
                if (isChecked) {
                    UserDBHelper.addFavoriteCityCard(cityCard)
                } else {
                    UserDBHelper.removeFavoriteCityCard(cityCard)
                }
                refreshFavoriteColors()
                // The result is set on every toggle, including one that undoes an earlier toggle.
                setResult(RESULT_OK, Intent().putExtra(FAVORITE_RESULT, FAVORITE_RESULT))
            }
        } else {
            binding.favorite.isEnabled = false
            binding.favorite.alpha = 0.4f
        }

        // A null userContributed leaves the checkbox in its layout default.
        cityCard.userContributed?.let {
            binding.dataUsageCb.isChecked = it
        }

        // Redeeming is offered only when module 11 is configured
        if (UserDBHelper.hasUserData
            && cityCard.acceptEcard != null
            && cityCard.acceptEcard!!
            && ConfigDBHelper.getModuleBy(11) != null
        ) {
            // The container is shown only when all four conditions hold. The click listener below
            // is attached regardless, but it can only be reached when the container is visible.
            binding.cardRedeemContainer.isVisible = true
        }

        binding.cardRedeem.setOnClickListener { startQRScanner() }
    }

    /**
     * Runs three separate database reads, so it must be called after the add or remove has
     * finished to show the new state.
     */
    private fun refreshFavoriteColors() {
        binding.favoriteText.text =
            if (isFavorite()) getString(R.string.city_card_detail_favorite)
            else getString(R.string.city_card_detail_favorite_inactive)
        binding.favoriteText.setTextColorResource(
            if (isFavorite()) R.color.city_card_detail_selected_color
            else R.color.city_card_detail_unselected_color
        )
        binding.favoriteText.setCompoundDrawableTintResource(
            if (!isFavorite()) R.color.city_card_detail_unselected_color
            else R.color.city_card_detail_selected_color
        )
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // The bottom padding equals the system-bar inset, so the last content scrolls clear of the
        // navigation bar. The top padding is forced to zero.
        binding.scrollContent.updatePadding(
            top = 0,
            bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        )
        // When a top inset exists, the back button's top margin becomes that inset plus getDp16.
        // For example, a 72 px inset gives 72 plus getDp16's value.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            val topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + getDp16(this)
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = topMargin
            }
        }
    }

    /**
     * Sends the web page string as plain text through a chooser.
     */
    private fun shareCard() {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, cityCard.webPage)
        val shareIntent = Intent.createChooser(
            sendIntent,
            getString(R.string.city_card_detail_share_with)
        )
        startActivity(shareIntent)
    }

    private fun openNavigation() {
        val uri: Uri = "google.navigation:q=${cityCard.lat},${cityCard.lng}".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity checks that some app handles the navigation URI before starting it.
        // Otherwise a warning dialog is shown.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(intent, null))
        } else {
            showMessageDialog(
                this,
                R.string.warning,
                R.string.error_message_no_navigation_associated_app
            )
        }
    }

    private fun openWebPage() {
        val webpage = cityCard.webPage
        if (!webpage.isNullOrEmpty()) {
            val webPageString = if (!webpage.startsWith("http")) "http://$webpage" else webpage
            val intent = Intent(Intent.ACTION_VIEW, webPageString.toUri())
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showMessageDialog(
                    this,
                    R.string.warning,
                    R.string.error_message_cannot_open_url
                )
            }
        } else {
            // An empty or null page shows the same warning as a missing handler.
            showMessageDialog(
                this,
                R.string.warning,
                R.string.error_message_cannot_open_url
            )
        }
    }

    private fun openCall() {
        val phoneNumber = cityCard.phoneNumber
        if (!phoneNumber.isNullOrEmpty()) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, "tel:$phoneNumber".toUri())
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showMessageDialog(
                    this,
                    R.string.warning,
                    R.string.error_message_cannot_open_tel
                )
            }
        } else {
            showMessageDialog(
                this,
                R.string.warning,
                R.string.error_message_cannot_open_tel
            )
        }
    }

    private fun openEmail() {
        val email = cityCard.email
        if (!email.isNullOrEmpty()) {
            // Uri.fromParts encodes the address into the mailto URI.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(intent, null))
            } else {
                showMessageDialog(
                    this,
                    R.string.warning,
                    R.string.error_message_cannot_open_email
                )
            }
        } else {
            showMessageDialog(
                this,
                R.string.warning,
                R.string.error_message_cannot_open_email
            )
        }
    }

    private fun startQRScanner() {
        // The scanner contract takes an empty Bundle as input.
        qrScanningContract.launch(Bundle())
    }

    private fun addCardRedeemFragment(redeemCardData: RedeemCardData, qrCode: String) {
        // Replaces whatever is in fragmentContainerId with the redeem fragment.
        replaceFragment(
            CityCardRedeemFragment.newInstance(
                redeemCardData,
                qrCode
            )
        )
        setResult(RESULT_OK, Intent().putExtra(CARD_RESULT, redeemCardData.name))
    }

    private fun onSuccess(redeemCardData: RedeemCardData, qrCode: String) {
        // Sends the checkbox's current state with the QR code first. Only in the callback is the
        // card's userContributed updated from the redeem data and the fragment shown.
        viewModel.updateContribution(qrCode, binding.dataUsageCb.isChecked) {
            cityCard.userContributed = redeemCardData.userContributed
            addCardRedeemFragment(redeemCardData, qrCode)
        }
    }

    private fun onQRResult(qrResults: Array<String>) {
        // Each code is looked up independently, so several codes can each lead to a dialog or a
        // fragment replacement.
        for (qr in qrResults) {
            viewModel.getDataByQr(qr) {
                if (it.isSuccess) {
                    // A code matches only when the looked-up name equals the card title exactly.
                    // Otherwise the same invalid-QR dialog as for a failed lookup is shown.
                    if (it.getOrNull()!!.name != cityCard.title) {
                        showMessageDialog(
                            this,
                            null,
                            getString(R.string.club_card_redeem_invalid_qr)
                        )
                    } else {
                        onSuccess(it.getOrNull()!!, qr)
                    }
                }

                // A failed lookup shows the invalid-QR dialog. The two checks are separate ifs,
                // but a Result is either a success or a failure, so only one of them fires.
                if (it.exceptionOrNull() != null) {
                    showMessageDialog(
                        this,
                        null,
                        getString(R.string.club_card_redeem_invalid_qr)
                    )
                }
            }
        }
    }
}
