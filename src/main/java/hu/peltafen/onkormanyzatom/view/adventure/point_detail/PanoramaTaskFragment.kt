/*
 * Shows a panorama task with a start button that opens PanoramaActivity. The task and the
 * adventure and point ids come from the arguments set by newInstance. On start, the fragment first
 * reports completion to the hosting AdventureDetailActivity. It then hands PanoramaActivity both
 * the remote image URL and the expected local file path, whether or not that file exists.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePanoramaTaskBinding
import hu.peltafen.onkormanyzatom.util.getAdventureResource
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventureDetailActivity
import hu.peltafen.onkormanyzatom.view.adventure.panorama.PanoramaActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

class PanoramaTaskFragment : BaseFragment<FragmentAdventurePanoramaTaskBinding>() {

    // ---------------------------------------------------------------------------------------------
    // region Fragment methods

    override fun getLayoutResId(): Int {
        return R.layout.fragment_adventure_panorama_task
    }

    /**
     * The !! throws if the arguments hold no Task under TASK.
     */
    val task: Task by lazy { requireArguments().getParcelable<Task>(TASK)!! }

    /**
     * Defaults to -1 when the arguments lack the key, as with the single-argument newInstance.
     */
    private val adventureId: Long by lazy { requireArguments().getLong(ADVENTURE_ID, -1L) }
    private val pointId: Long by lazy { requireArguments().getLong(ADVENTURE_POINT_ID, -1L) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.task = task

        setupViews()
    }

    private fun setupViews() {
        binding.start.setOnClickListener {
            startPanorama()
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity, and
     * completion is reported before the panorama is even opened.
     */
    private fun startPanorama() {
        (activity as AdventureDetailActivity).onPanoramaComplete()

        // Built the same way as in the audio task, from the ids and the last path segment of
        // resource; the path is computed even if no file was downloaded.
        val offlineFile = getAdventureResource(
            requireContext(),
            adventureId,
            pointId,
            task.id,
            task.resource!!.substringAfterLast("/")
        )

        // PanoramaActivity receives the URL and the local path under these two keys.
        val b = Bundle()
        b.putString("image_url", task.resource)
        b.putString("offline_path", offlineFile.absolutePath)

        val intent = Intent(requireContext(), PanoramaActivity::class.java)
        intent.putExtras(b)
        startActivity(intent)
    }

    // endregion

    // ---------------------------------------------------------------------------------------------
    // region Static

    companion object {
        const val TAG = "PanoramaTaskFragment"
        const val TASK = "task"
        const val ADVENTURE_ID = "adventure_id"
        const val ADVENTURE_POINT_ID = "adventure_point_id"

        fun newInstance() = PanoramaTaskFragment()

        fun newInstance(task: Task): PanoramaTaskFragment {
            return PanoramaTaskFragment().apply {
                arguments = bundleOf(
                    TASK to task
                )
            }
        }

        fun newInstance(task: Task, adventureId: Long, pointId: Long): PanoramaTaskFragment {
            return PanoramaTaskFragment().apply {
                arguments = bundleOf(
                    TASK to task,
                    ADVENTURE_ID to adventureId,
                    ADVENTURE_POINT_ID to pointId
                )
            }
        }
    }

    // endregion
}
