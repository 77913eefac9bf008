/*
 * Shows one augmented-reality task taken from the fragment arguments. Tapping the image opens a 3D
 * model viewer when the model file is already on disk, and otherwise asks the host activity to
 * download it. The three-argument newInstance is needed, because task, adventureId and pointId all
 * read from arguments, which must be set before onViewCreated reads task. onItemClick stores the
 * clicked item only when it is a Task, and then marks that stored task as completed.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.CompletableTask
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureArTaskBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.get3DAsset
import hu.peltafen.onkormanyzatom.util.getAdventureResourceFolder
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventureDetailActivity
import hu.peltafen.onkormanyzatom.view.ar.ModelViewerActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

class ArTaskFragment : BaseFragment<FragmentAdventureArTaskBinding>(),
    OnItemClickListener<CompletableTask> {

    companion object {
        const val TAG = "ArTaskFragment"
        const val TASK = "task"
        const val ADVENTURE_ID = "adventure_id"
        const val ADVENTURE_POINT_ID = "adventure_point_id"

        fun newInstance() = ArTaskFragment()
        fun newInstance(task: Task, adventureId: Long, pointId: Long) =
                ArTaskFragment().apply {
            arguments = bundleOf(TASK to task, ADVENTURE_ID to adventureId, ADVENTURE_POINT_ID to pointId)
        }
    }

    /**
     * If the key is absent, adventureId falls back to -1, and pointId below does the same.
     */
    private val adventureId by lazy { requireArguments().getLong(ADVENTURE_ID, -1L) }
    private val pointId by lazy { requireArguments().getLong(ADVENTURE_POINT_ID, -1L) }

    @Deprecated("idk why")
    private var currentTask: Task? = null
    val task: Task by lazy {
        // This throws when the arguments hold no Task under TASK.
        requireArguments().getParcelable<Task>(TASK)!!
    }

    override fun getLayoutResId() = R.layout.fragment_adventure_ar_task

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.task = task

        setupViews()
    }

    private fun setupViews() {
        binding.arImage.setOnClickListener {
            // The cast requires the host to be an AdventureDetailActivity, or it throws
            // ClassCastException.
            val activity = activity as AdventureDetailActivity
            // Tasks with a null or empty resource ignore taps.
            if (task.resource.isNullOrEmpty()) return@setOnClickListener
            // Open the downloaded model if present, otherwise start downloading it
            val adeResource = get3DAsset(getAdventureResourceFolder(requireContext(), adventureId, pointId, task.id))
            // Comparing with true sends both a null result and a missing file to the download
            // branch.
            if (adeResource?.exists() == true) {
                // The viewer receives the absolute file path under the "resource" extra.
                startActivity(Intent(requireContext(), ModelViewerActivity::class.java).putExtra("resource", adeResource.absolutePath))
            } else {
                activity.download3DAsync(task)
            }
        }
    }

    override fun onItemClick(item: CompletableTask) {
        // An item that is not a Task sets currentTask to null, so handleNewTask then does nothing.
        currentTask = item as? Task
        handleNewTask()
    }

    private fun handleNewTask() {
        // This sets the flag on the stored object itself, and no copy is made.
        currentTask?.completed = true
    }

    private fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        currentTask?.notifyCompleted()
    }

    private fun enableQuiz() {
    }

}
