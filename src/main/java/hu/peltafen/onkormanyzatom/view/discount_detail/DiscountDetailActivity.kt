/*
 * Shows one discount taken from the launching intent, with its partner's images, contact actions
 * and a redemption flow that starts with a QR scan. onCreate binds the discount, sets the window
 * flags, and then wires the collapsing title, the click handlers and the image list. Each contact
 * action builds an intent and shows a warning dialog when no app can handle it. A redemption goes
 * from the redeem button through the scanning contract to a confirmation dialog, and then one view
 * model call for each scanned barcode; on success the activity sets RESULT_OK and finishes once
 * the success dialog is closed.
 */
package hu.peltafen.onkormanyzatom.view.discount_detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.databinding.ActivityDiscountDetailBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.getDefaultDisplaySize
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getDp8
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningContract

class DiscountDetailActivity : BaseActivity<ActivityDiscountDetailBinding>(), OnItemPositionClickListener<String> {

    companion object {
        const val DISCOUNT = "discount"
    }

    /**
     * The extra is required. If it is missing, the `!!` throws on first access, which happens in
     * onCreate when the binding is filled.
     */
    private val discount: Discount by lazy { intent.getParcelableExtra(DISCOUNT)!! }

    /**
     * Sets the item width in pixels. A lone image spans the display minus 16dp on each side;
     * otherwise each item takes half the display. For example, on a 1080px display where getDp16
     * returns 48, a lone image gets 1080 - 96 = 984 and several images get 540 each.
     */
    val imagesAdapter: ArticleImagesAdapter by lazy {
        val displaySize = windowManager.getDefaultDisplaySize().x
        if (discount.partner?.images?.size == 1) {
            ArticleImagesAdapter(displaySize - getDp16() * 2, this)
        } else {
            ArticleImagesAdapter(displaySize / 2, this)
        }
    }

    /**
     * The contract is registered as a field so that it exists before the activity starts. A null
     * result, such as a cancelled scan, is ignored.
     */
    private val qrScanningContract = registerForActivityResult(BottomMsgQRScanningContract()) { barcodes ->
        barcodes.let {
            if (it != null) onQRResult(it)
        }
    }

    internal val viewModel: DiscountDetailViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.activity_discount_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.discount = discount

        // The false branch passes FLAG_LAYOUT_NO_LIMITS as both flag and mask, so the layout can
        // extend under the system bars; onWindowInsetChanged then pads the views clear of them.
        setWin(false)

        setupToolbar()
        setupViews()
        setupImages()
    }

    private fun setWin(showNavigationBar: Boolean) {
        if (showNavigationBar) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    private fun setupToolbar() {
        // -1 marks that the scroll range has not been read yet. It is taken from the first offset
        // callback and kept for later ones.
        var maxScroll = -1
        var titleShown = false
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (maxScroll == -1) maxScroll = appBarLayout?.totalScrollRange!!
            // Both inner branches produce false, so the title is hidden while more than 100px of
            // scroll remain and shown otherwise. With a range of 400, an offset of -200 leaves 200
            // and hides the title, while -350 leaves 50 and shows it.
            titleShown = if (maxScroll + verticalOffset > 100) {
                if (titleShown) false
                else titleShown
            } else
                true
            // Writes to the binding only when the value changes, rather than on every offset
            // callback.
            if (binding.titleShown != titleShown) {
                binding.titleShown = titleShown
            }
        }
    }

    private fun setupViews() {
        binding.back.setOnClickListener { finish() }

        // The image listener is attached only when there is an image URL; openImage still checks
        // again.
        if (!discount.image.isNullOrEmpty()) {
            binding.image.setOnClickListener { openImage() }
        }

        binding.navigation.setOnClickListener { openNavigation() }

        val partner = discount.partner
        // Each contact listener is set only when its field is non-empty. Each open method also
        // checks for an empty value and shows a warning.
        if (!partner?.web.isNullOrEmpty()) binding.web.setOnClickListener { openWebPage() }
        if (!partner?.phone.isNullOrEmpty()) binding.phone.setOnClickListener { openCall() }
        if (!partner?.email.isNullOrEmpty()) binding.email.setOnClickListener { openEmail() }

        binding.redeemBtn.setOnClickListener { startQRScanner() }
        // The click listener stays attached, but the button is hidden for discounts redeemed
        // without a QR code.
        if (discount.withoutQrcode) {
            binding.redeemBtn.visibility = View.GONE
        }

        binding.descriptionWv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                try {
                    if (url.startsWith("mailto:")) {
                        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                    } else if (url.startsWith("tel:")) {
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    } else {
                        val uri = Uri.parse(url)
                        val uri2 = if (uri.scheme == null) Uri.parse("http://$url") else uri
                        val intent = Intent(Intent.ACTION_VIEW, uri2)
                        startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    // A link that no installed app can handle ends here with a warning instead of
                    // a crash.
                    showMessageDialog(this@DiscountDetailActivity, R.string.warning, R.string.error_message_cannot_open_url)
                }
                return true
            }
        }
    }

    private fun setupImages() {
        val images = discount.partner?.images
        // Without images, the container is never made visible by this method.
        if (images.isNullOrEmpty()) return
        // A single image gets a 2:1 box to match its wider item width from imagesAdapter.
        if (images.size == 1) {
            binding.images.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "2:1"
            }
        }
        binding.imagesAdapter = imagesAdapter
        binding.images.addItemDecoration(SpaceItemDecoration(getDp16()))
        // The container becomes visible only in the commit callback, after the list has been
        // applied.
        imagesAdapter.submitList(images) { binding.imagesContainer.visibility = View.VISIBLE }
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // A zero bottom inset keeps the current bottom padding of the scroll content instead of
        // clearing it. The top padding is always reset to 0.
        val bottom = if (insets.getSystemBottom() == 0) binding.scrollContent.paddingBottom else insets.getSystemBottom()
        binding.scrollContent.updatePadding(top = 0, bottom = bottom)

        // The margins move only when the system bars report a top inset. The back button gets an
        // extra 8dp below it, and the toolbar sits directly under it.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.getSystemTop() + getDp8() }
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.getSystemTop() }
        }
        // These two views take the raw bottom inset, so they get no padding when it is 0.
        binding.scroll.updatePadding(bottom = insets.getSystemBottom())
        binding.bottomContainer.updatePadding(bottom = insets.getSystemBottom())
    }

    private fun openImage() {
        if (discount.image.isNullOrEmpty()) {
            return
        }

        val intent = Intent(this, ImageFullscreenActivity::class.java).putExtra("image_url", discount.image)
        startActivity(intent)
    }

    private fun openNavigation() {
        // Does nothing when the discount has no partner. The URI asks a navigation app to route to
        // the partner's lat,lng; the chooser is shown only if some activity resolves it.
        discount.partner?.let {
            // Create a Uri from an intent string. Use the result to create an Intent.
            val gmmIntentUri = Uri.parse("google.navigation:q=" + it.lat + "," + it.lng)

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

            // Attempt to start an activity that can handle the Intent
            val resolveActivity = mapIntent.resolveActivity(packageManager)
            if (resolveActivity != null) {
                startActivity(Intent.createChooser(mapIntent, null))
            } else {
                showMessageDialog(this, R.string.warning, R.string.error_message_no_navigation_associated_app)
            }
        }
    }

    private fun openWebPage() {
        val web = discount.partner?.web
        if (web.isNullOrEmpty()) {
            showMessageDialog(this, R.string.warning, R.string.error_message_cannot_open_url)
            return
        }

        val url = if (web.startsWith("http")) web else "http://$web"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val resolveActivity = intent.resolveActivity(packageManager)
        if (resolveActivity != null) {
            startActivity(intent)
        } else {
            showMessageDialog(this, R.string.warning, R.string.error_message_cannot_open_url)
        }
    }

    private fun openCall() {
        val phone = discount.partner?.phone
        if (phone.isNullOrEmpty()) {
            showMessageDialog(this, R.string.warning, R.string.error_message_cannot_open_tel)
            return
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        val resolveActivity = intent.resolveActivity(packageManager)
        if (resolveActivity != null) {
            startActivity(intent)
        } else {
            showMessageDialog(this, R.string.warning, R.string.error_message_cannot_open_tel)
        }
    }

    private fun openEmail() {
        val email = discount.partner?.email
        if (email.isNullOrEmpty()) {
            showMessageDialog(this, R.string.warning, R.string.error_message_cannot_open_email)
            return
        }
        // fromParts takes the address as the scheme-specific part of a mailto URI, so
        // ACTION_SENDTO targets email apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        val resolveActivity = intent.resolveActivity(packageManager)
        if (resolveActivity != null) {
            startActivity(Intent.createChooser(intent, null))
        } else {
            showMessageDialog(this, R.string.warning, R.string.error_message_cannot_open_email)
        }
    }

    private fun startQRScanner() {
        val args = Bundle()
        // The scanner reads the prompt it shows from the "extra_message" key of this bundle.
        args.putString("extra_message", getString(R.string.discounts_qr_scanning_message))
        qrScanningContract.launch(args)
    }

    private fun onQRResult(barcodes: Array<String>) {
        // Nothing is redeemed until the user confirms. After a positive reaction, every scanned
        // barcode starts its own redemption request.
        showActionDialog(
            this,
            R.string.warning,
            R.string.discounts_redeem_warning,
            R.string.discounts_dialog_redeem_button,
            R.string.cancel
        ) {
            if (it == DialogReaction.POSITIVE) {
                barcodes.forEach { barcode ->
                    viewModel.discountRedemption(barcode) { result ->
                        result.exceptionOrNull()?.let { resolveNetworkError(it) }
                        result.onSuccess {
                            setResult(Activity.RESULT_OK)
                            showMessageDialog(this, null, R.string.discounts_redeem_success, true) {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(position: Int, item: String) {
        // A single image opens the single-image viewer with that URL. Several images open the
        // multi-image viewer with all URLs and the tapped position, so it starts on the tapped
        // image.
        discount.partner?.images?.let { images ->
            if (images.isNullOrEmpty()) return
            val intent = if (images.size == 1) {
                Intent(this, ImageFullscreenActivity::class.java).putExtra("image_url", images.first())
            } else {
                Intent(this, MultiImageFullscreenActivity::class.java).run {
                    putExtra("image_urls", ArrayList(images))
                    putExtra("selected_position", position)
                }
            }
            startActivity(intent)
        }
    }
}
