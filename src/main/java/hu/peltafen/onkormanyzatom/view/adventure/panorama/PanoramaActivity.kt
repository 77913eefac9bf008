/*
 * Displays one panorama image in a VrPanoramaView, taken from a local file path or an image URL
 * passed in the launching intent. The offline path is tried first. If reading or decoding it
 * throws, the URL is loaded through PanoramaViewModel, whose callback shows the image or an error
 * message. The progress indicator is shown in onCreate and hidden when either load finishes. The
 * viewer's own buttons are turned off, and the back button is pushed below the status bar.
 */
package hu.peltafen.onkormanyzatom.view.adventure.panorama

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ActivityPanoramaBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import java.io.File
import java.io.FileInputStream

@Suppress("DEPRECATION")
class PanoramaActivity : BaseActivity<ActivityPanoramaBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_panorama

    private val viewModel: PanoramaViewModel by viewModels()

    /**
     * Both extras are read once, on first use, using the companion keys.
     */
    private val imageUrl: String? by lazy { intent.getStringExtra(IMAGE_URL) }
    private val offlinePath: String? by lazy { intent.getStringExtra(OFFLINE_PATH) }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // With a zero top inset the layout's own margin is left unchanged.
        if (insets.getSystemTop() != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + getDp16()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.progress.isVisible = true

        // The URL is used only without an offline path. If neither extra is present, nothing loads
        // and progress stays visible.
        offlinePath?.let {
            loadOffline(it)
        } ?: imageUrl?.let {
            loadWithURL()
        }

        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.panoramaView.apply {
            setInfoButtonEnabled(false)
            setFullscreenButtonEnabled(false)
            setStereoModeButtonEnabled(false)
        }
    }

    private fun loadOffline(offlinePath: String) {
        val offlineFile = File(offlinePath)
        val panoOptions = VrPanoramaView.Options()

        try {
            val stream = FileInputStream(offlineFile)
            // Treats the file as a single monoscopic panorama.
            panoOptions.inputType = VrPanoramaView.Options.TYPE_MONO

            binding.panoramaView.loadImageFromBitmap(
                BitmapFactory.decodeStream(stream),
                panoOptions
            )
            stream.close()
            binding.progress.isGone = true
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to the online image if the offline file can't be read
            loadWithURL()
        }
    }

    private fun loadWithURL() {
        // Default options here, unlike the offline load, which sets TYPE_MONO.
        val panoOptions = VrPanoramaView.Options()
        viewModel.getBitmapFromURL(imageUrl!!) {
            if (it != null) {
                binding.panoramaView.loadImageFromBitmap(it, panoOptions)
            } else {
                binding.errorMessage.isVisible = true
            }

            binding.progress.isGone = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val IMAGE_URL = "image_url"
        const val OFFLINE_PATH = "offline_path"
    }
}
