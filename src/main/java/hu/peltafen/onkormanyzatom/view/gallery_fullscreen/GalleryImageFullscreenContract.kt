package hu.peltafen.onkormanyzatom.view.gallery_fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the fullscreen gallery with the intent built by the caller (extras items and
 * selected_position) and gives back the position of the image shown last, or null when the screen
 * closed without one.
 */
class GalleryImageFullscreenContract : ActivityResultContract<Intent, Int?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int? =
        intent?.takeIf { resultCode == Activity.RESULT_OK && it.hasExtra(GalleryImageFullscreenActivity.POSITION_RESULT) }
            ?.getIntExtra(GalleryImageFullscreenActivity.POSITION_RESULT, 0)
}
