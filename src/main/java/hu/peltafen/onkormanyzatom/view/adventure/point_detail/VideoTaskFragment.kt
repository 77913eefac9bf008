/*
 * Binds a video task and cues its YouTube video by the id taken from the task's resource URL. When
 * no id can be taken, a toast says so and the player is left unattached.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureVideoTaskBinding
import hu.peltafen.onkormanyzatom.util.getIdFromYoutubeUrl
import hu.peltafen.onkormanyzatom.util.getYouTubePlayerWhenReady
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

/** The video task of a point: its YouTube video in the embedded player. */
class VideoTaskFragment : BaseFragment<FragmentAdventureVideoTaskBinding>() {

    val task: Task by lazy { requireArguments().getParcelable<Task>(TASK)!! }

    override fun getLayoutResId() = R.layout.fragment_adventure_video_task

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.task = task
        val id = task.resource.getIdFromYoutubeUrl()
        if (id == null) {
            Toast.makeText(requireContext(), R.string.youtube_cannot_play_video, Toast.LENGTH_SHORT).show()
            return
        }
        // The player follows the view's lifecycle, not the fragment's, so a recreated view's
        // player is observed afresh.
        viewLifecycleOwner.lifecycle.addObserver(binding.youtubePlayer)
        // cueVideo loads the video at 0 seconds without starting playback.
        binding.youtubePlayer.getYouTubePlayerWhenReady { it.cueVideo(id, 0f) }
    }

    companion object {
        const val TASK = "task"

        fun newInstance(task: Task) = VideoTaskFragment().apply { arguments = bundleOf(TASK to task) }
    }
}
