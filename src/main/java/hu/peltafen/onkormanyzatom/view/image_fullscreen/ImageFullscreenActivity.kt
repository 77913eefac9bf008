/*
 * Shows one image full screen, taken from a string extra (a web address or a file path) or from a
 * Uri extra. Picasso loads it into the image view, with the activity itself as the load callback.
 * onCreate lets the window draw past the system bars, hides the system UI, checks that an image
 * source exists, then wires the back button and starts the load. A successful load crossfades the
 * placeholder and spinner out and the image in. A failed load or a missing source shows a message
 * dialog that closes the screen, and the back button's top margin follows the status bar inset.
 */
package hu.peltafen.onkormanyzatom.view.image_fullscreen

import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ActivityImageFullscreenBinding
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import java.io.File

class ImageFullscreenActivity : BaseActivity<ActivityImageFullscreenBinding>(), Callback {

    /**
     * Intent extra keys read below; a caller sets one of them to choose where the image comes
     * from.
     */
    companion object {
        const val IMAGE_URL = "image_url"
        const val IMAGE_URI = "image_uri"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_image_fullscreen
    }

    /**
     * Read from the intent once, on first use, and null when the extra is absent; imageUri below
     * works the same way.
     */
    val imageUrl by lazy {
        intent.getStringExtra(IMAGE_URL)
    }

    val imageUri by lazy {
        intent.getParcelableExtra<Uri>(IMAGE_URI)
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        // With a zero top inset the margin keeps its layout value. Otherwise it becomes the inset
        // plus the dimension, so a 72 px inset and a 48 px dimension give 120 px.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + resources.getDimensionPixelSize(
                        R.dimen.dp_16
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the window is already allowed to extend under the
        // system bars when the content is placed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        super.onCreate(savedInstanceState)

        hideSystemUI()
        checkImage()
        setupViews()
    }

    private fun checkImage() {
        // Only the case where both extras are missing is caught here, and setupViews then starts
        // no load.
        if (imageUrl == null && imageUri == null) {
            showMessageDialog(
                context = this,
                message = R.string.image_fullscreen_unable_to_load
            ) {
                finish()
            }
        }
    }

    private fun setupViews() {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // A non-empty URL wins over the URI when both are given. An "http" or "https" address loads
        // from the network; any other string is read as a local file path.
        if (!imageUrl.isNullOrEmpty()) {
            if (imageUrl!!.startsWith("http")) {
                Picasso.get()
                    .load(imageUrl)
                    .into(binding.image, this)
            } else {
                Picasso.get()
                    .load(File(imageUrl!!))
                    .into(binding.image, this)
            }
        } else if (imageUri != null) {
            Picasso.get()
                .load(imageUri)
                .into(binding.image, this)
        }
    }

    override fun onSuccess() {
        // Runs from 1 to 0 over 200 ms. The overlays take the value and the image takes
        // animatedFraction, so on every frame their alphas add up to 1, for example 0.3 and 0.7.
        val fadeOut = ValueAnimator.ofFloat(1f, 0f)
        fadeOut.duration = 200
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // By the time the animation ends the overlays are fully transparent, and they are then
            // hidden and passed to remove.
            override fun onAnimationEnd(animator: Animator) {
                binding.progressBar.visibility = View.GONE
                binding.progressBar.remove()
                binding.placeholder.visibility = View.GONE
                binding.placeholder.remove()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {

            }
        })

        fadeOut.addUpdateListener {
            binding.placeholder.alpha = it.animatedValue as Float
            binding.progressBar.alpha = it.animatedValue as Float
            binding.image.alpha = it.animatedFraction
        }

        fadeOut.start()
    }

    override fun onError(e: Exception?) {
        // A load can fail after the user has left, so no dialog is shown for an activity that is
        // already finishing or destroyed.
        if (isFinishing || isDestroyed) return
        binding.progressBar.visibility = View.GONE
        showMessageDialog(
            context = this,
            message = R.string.image_fullscreen_unable_to_load
        ) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Plays the reverse of the entering activity transition when there is one, and otherwise
        // simply finishes.
        finishAfterTransition()
    }
}
