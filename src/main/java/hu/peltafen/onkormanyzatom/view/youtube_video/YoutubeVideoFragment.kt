package hu.peltafen.onkormanyzatom.view.youtube_video

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.view.youtube.YoutubeFragment

/**
 * The youTube module's list of the municipality's videos from the backend: the same screen as the
 * youTube2 module's, on the other list.
 */
class YoutubeVideoFragment : Youtube2VideoFragment() {

    override val viewModel: VideoPagingViewModel by activityViewModels<YoutubeVideoViewModel>()

    companion object {
        const val TAG = "YoutubeVideoFragment"

        /**
         * A municipality whose config names a channel or a playlist (youTube.identifier) shows it
         * through the video-data API; the others show the backend's list.
         */
        fun newInstance(): Fragment =
            if (ConfigDBHelper.youtubeId.isNotEmpty()) YoutubeFragment.newInstance() else YoutubeVideoFragment()
    }
}
