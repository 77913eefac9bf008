/*
 * Shows the details of one Representative passed in through the launching intent and lets the user
 * dial its phone number or start an email to it. The object is read lazily from the intent extra
 * under DATA and handed to the data-binding layout in onCreate. setupViews then makes the window
 * draw past its normal limits, wires the click handlers and hides rows with no data. Because the
 * content can then sit under the system bars, onWindowInsetChanged pads the scroll views and
 * pushes the toolbar down by the system bar insets.
 */
package hu.peltafen.onkormanyzatom.view.representative_detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Representative
import hu.peltafen.onkormanyzatom.databinding.ActivityRepresentativeDetailBinding
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.base.BaseActivity

class RepresentativeDetailActivity : BaseActivity<ActivityRepresentativeDetailBinding>() {

    companion object {
        /**
         * Intent extra key under which callers must put a Parcelable Representative.
         */
        const val DATA: String = "data"
    }

    /**
     * Read on first access, which is in onCreate; the !! throws if the extra is missing or null.
     */
    private val representative by lazy {
        intent.getParcelableExtra<Representative>(DATA)!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_representative_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before setupViews so the layout's bound fields are filled when the views are set up.
        binding.representative = representative

        setupViews()
        sendStat()
    }

    private fun sendStat() {
    }

    private fun setupViews(){
        // With false, only FLAG_LAYOUT_NO_LIMITS is set, so the layout may extend under the system
        // bars.
        setWin(false)

        binding.back.setOnClickListener { finish() }

        binding.emailText.setOnClickListener {
            mailIntent()
        }

        binding.phoneText.setOnClickListener {
            phoneIntent()
        }

        // Label and value are hidden together, so no empty row is left when membership is null or
        // "".
        if (representative.membership.isNullOrEmpty()) {
            binding.partLabel.visibility = View.GONE
            binding.partText.visibility = View.GONE
        }

        if (representative.phone.isNullOrEmpty()) {
            binding.phoneLabel.visibility = View.GONE
            binding.phoneText.visibility = View.GONE
        }
    }

    private fun phoneIntent() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:" + representative.phone)
            try {
                startActivity(this)
            } catch (e: ActivityNotFoundException) {
                // Without a dialer app the tap does nothing.
            }
        }
    }

    private fun mailIntent() {
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped in
            // one.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(representative.email))
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // The chooser lets the user pick which app sends the message.
        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
    }

    private fun setWin(showNavigationBar: Boolean) {
        if (showNavigationBar) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }


    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // A zero bottom inset keeps the current padding. For example, an inset of 48 sets the
        // bottom padding to 48, while 0 leaves an existing padding of 16 as it is.
        val bottom = if (insets.getSystemBottom() == 0) binding.scrollContent.paddingBottom else insets.getSystemBottom()
        binding.scrollContent.updatePadding(
            top = 0,
            bottom = bottom
        )
        // The toolbar moves below the status bar only when the top inset is not zero.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.getSystemTop()
            }
        }

        binding.scroll.updatePadding(
            bottom = insets.getSystemBottom()
        )
    }
}
