/*
 * Launches YoutubeFullscreenActivity with a VideoState and reads back the VideoState it returns.
 * parseResult ignores the result code and gives null when no intent comes back or the extra is
 * missing.
 */
package hu.peltafen.onkormanyzatom.view.video_fullscreen

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState

class VideoStateContract : ActivityResultContract<VideoState, VideoState?>() {

    companion object {
        const val VIDEO_STATE = "video_state"
    }

    override fun createIntent(context: Context, input: VideoState): Intent =
        Intent(context, YoutubeFullscreenActivity::class.java)
            .putExtra(VIDEO_STATE, input)

    override fun parseResult(resultCode: Int, intent: Intent?): VideoState? {
        return intent?.getParcelableExtra(VIDEO_STATE)
    }
}
