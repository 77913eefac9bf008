/*
 * Shows the adventure list held by an activity-scoped view model and marks each adventure as
 * downloaded when its image folder holds at least one file. From here the user can open an
 * adventure's details, or download and delete its offline zip. Each list emission, whether from a
 * swipe refresh, a returning detail screen or a finished sync, stops the loaders and resubmits the
 * list. The toolbar extra depends on the local progression database: while unsynced points or
 * adventures remain, a click starts a unique background sync and watches it; otherwise it opens
 * the info screen. Download and delete change the clicked item in place and then redraw only its
 * row.
 */
package hu.peltafen.onkormanyzatom.view.adventure.adventures

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.service.AdventureProgressSyncWorker
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventuresBinding
import hu.peltafen.onkormanyzatom.util.getAdventureDir
import hu.peltafen.onkormanyzatom.util.getAdventureImageDir
import hu.peltafen.onkormanyzatom.util.humanReadableByteCountSI
import hu.peltafen.onkormanyzatom.util.OnActionClickListener
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventureDetailActivity
import hu.peltafen.onkormanyzatom.view.adventure.adventure_info.AdventuresInfoFragment
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.base.onToolbarExtraChanged
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.hideProgress
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showDownloadProgress
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.updateProgress
import java.io.File

class AdventuresFragment : BaseFragment<FragmentAdventuresBinding>(), ToolbarExtraProvider,
    OnActionClickListener<Adventure> {

    companion object {
        const val TAG = "AdventuresFragment"
        fun newInstance(): AdventuresFragment {
            return AdventuresFragment()
        }
    }

    /**
     * The adapter reports item, download and remove clicks back to this fragment, which it
     * receives as its listener.
     */
    private val adapter by lazy { AdventuresAdapter(this) }
    private val itemDecoration by lazy { SpaceItemDecoration() }
    private val viewModel by activityViewModels<AdventuresViewModel>()

    /**
     * Registered as a property initialiser so it exists before the fragment is created. The detail
     * screen returns RESULT_OK to have the list reloaded; any other result leaves the list as it
     * is.
     */
    val detailResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.fetchAdventures()
            }
        }

    override fun getLayoutResId(): Int = R.layout.fragment_adventures


    /**
     * An info icon means nothing is waiting to sync. A refresh icon means onExtraClick will start
     * a sync.
     */
    override fun getExtraIcon(): Drawable? {
        return if (isAdventuresSynced()) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_outline)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_refresh)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tutorial is shown once: the flag is cleared right after the info fragment is added,
        // so a recreated fragment skips it.
        if (NotificationPreferences.shouldShowAdventurerTutorial(requireContext())) {
            addInfoFragment()
            NotificationPreferences.setShouldShowAdventurerTutorial(requireContext(), false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration
        setupViews()
        observeData()
        // Also called after a successful sync, so the icon changes from refresh to info without a
        // reload.
        onToolbarExtraChanged(provider = this)
    }

    private fun isAdventuresSynced(): Boolean {
        val needToSyncPoints = AdventureProgressionDBHelper
                .getAllUnsyncedPoints() to AdventureProgressionDBHelper.getAllUnsyncedAdventures()

        // Counts as synced only when both lists are empty; one unsynced point alone makes this
        // false.
        return needToSyncPoints.first.isEmpty() && needToSyncPoints.second.isEmpty()
    }

    private fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchAdventures()
        }
    }

    private fun observeData() {
        viewModel.adventures.observe(viewLifecycleOwner) {
            // Both loaders stop on every emission, including an error, so neither can keep
            // spinning.
            binding.swipeRefresh.isRefreshing = false
            binding.progress = false
            when {
                // With a null or empty result, only the error is handled and no list is submitted,
                // so rows already shown stay visible.
                it.result.isNullOrEmpty() -> {
                    it.error?.let { networkError -> resolveNetworkError(networkError) }
                }
                else -> {
                    // listFiles() gives null when the folder is missing, so the item counts as
                    // downloaded only when the folder exists and holds a file.
                    it.result?.forEach { adventure ->
                        adventure.downloaded =
                            getAdventureImageDir(requireContext(), adventure.id).listFiles()
                                .let { arr -> arr != null && arr.isNotEmpty() }
                    }
                    it.result?.let { adventures ->
                        adapter.submitList(adventures)
                    }
                }
            }
        }
    }

    override fun onItemClick(item: Adventure) {
        // Points are checked on the list item first. The full points are then loaded and replace
        // them only when the result is non-null, and the detail screen opens even if that load
        // returns nothing.
        if (item.points.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "A kalandnak nincs állomása!", Toast.LENGTH_SHORT)
                .show()
        } else {
            binding.progress = true
            viewModel.getPoints(item.id) {
                binding.progress = false
                it.result?.let { result ->
                    item.points = result
                }
                detailResultLauncher.launch(
                    Intent(
                        requireContext(),
                        AdventureDetailActivity::class.java
                    ).putExtra("adventure", item)
                )
            }
        }
    }

    override fun onItemDownloadClick(item: Adventure, position: Int) {
        // The message gets an empty size when the zip size is unknown.
        val size = item.offlineZipSize?.humanReadableByteCountSI() ?: ""
        showActionDialog(
            context = requireContext(),
            title = getString(R.string.adventure_download_title),
            message = getString(R.string.adventure_download_message, size),
            positive = getString(R.string.adventure_download_approve),
            negative = getString(R.string.adventure_download_cancel),
            callback = { reaction ->
                if (reaction == DialogReaction.POSITIVE) {
                    val url = item.offlineZipUrl
                    // This leaves only the dialog callback, so no progress dialog is shown and no
                    // download starts.
                    if (url.isNullOrEmpty()) return@showActionDialog
                    val adventureDir = getAdventureDir(requireContext(), item.id)
                    val zipFile =
                        File(adventureDir, url.substring(url.lastIndexOf("/")))

                        // Cancelling stops the download and deletes the whole adventure folder,
                        // including any partly written zip.
                        showDownloadProgress(requireContext()) { reaction ->
                            if (reaction == DialogReaction.NEGATIVE) {
                                viewModel.cancelDownload()
                                getAdventureDir(requireContext(), item.id).deleteRecursively()
                                item.downloaded = false
                                adapter.notifyItemChanged(position)
                            }
                        }

                    // The progress text starts as the total zip size.
                    item.offlineZipSize?.let {
                        updateProgress(text = it.humanReadableByteCountSI())
                    }

                    viewModel.downloadFile(
                        item.id,
                        item.offlineZipUrl,
                        zipFile
                    ) { result ->
                        hideProgress()
                        // A failed Result gives null and shows nothing further; false shows the
                        // no-connection dialog, and true marks the row downloaded.
                        result.getOrNull()?.let {
                            if (it) {
                                item.downloaded = true
                                adapter.notifyItemChanged(position)
                            } else {
                                showMessageDialog(requireContext(), message = R.string.error_no_connection)
                            }
                        }

                    }
                }
            }
        )
    }

    override fun onItemRemoveClick(item: Adventure, position: Int) {
        showActionDialog(
            context = requireContext(),
            title = R.string.adventure_delete_title,
            message = R.string.adventure_delete_message,
            positive = R.string.adventure_download_approve,
            negative = R.string.adventure_download_cancel,
            callback = { reaction ->
                if (reaction == DialogReaction.POSITIVE) {
                    // The whole adventure folder is removed, not just the images that the
                    // downloaded flag checks.
                    getAdventureDir(requireContext(), item.id).deleteRecursively()
                    item.downloaded = false
                    adapter.notifyItemChanged(position)
                }
            }
        )
    }

    private fun syncAdventures() {
        // With KEEP, a pending or running sync of the same name is left alone and this request is
        // dropped, so the observed work may have a different id than syncWork.
        val syncWork = OneTimeWorkRequest.Builder(AdventureProgressSyncWorker::class.java).build()
        WorkManager.getInstance(requireContext())
            .enqueueUniqueWork(
                "adventure_progress_sync",
                ExistingWorkPolicy.KEEP,
                syncWork
            )

        binding.progress = true
        // Success is judged once the unique sync work has finished, or has failed an attempt and
        // waits for its retry. If unsynced points or adventures are still stored by then, a
        // no-connection toast is shown.
        val workInfos = WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData("adventure_progress_sync")
        // Set once work has been seen running or not yet attempted. This lets later emissions
        // count as a real result.
        var seenRunning = false
        workInfos.observe(viewLifecycleOwner) { infos ->
            if (infos.isNullOrEmpty()) return@observe
            // Work that is not finished and is running, or has not run yet (runAttemptCount 0), is
            // still in progress. Enqueued work with attempts above zero is waiting to retry and is
            // judged now.
            if (infos.any { !it.state.isFinished && (it.state == WorkInfo.State.RUNNING || it.runAttemptCount == 0) }) {
                seenRunning = true
                return@observe
            }
            // Skips an emission that lists only finished, older work before this request shows up,
            // so a stale result is not taken for this sync's outcome.
            if (!seenRunning && infos.all { it.state.isFinished } && infos.none { it.id == syncWork.id }) return@observe
            // The result is judged once, and then the observer is removed.
            workInfos.removeObservers(viewLifecycleOwner)
            binding.progress = false
            // The outcome is read from the database, not from the work's state, so a sync that
            // ended without clearing the local progress still shows the toast.
            if (isAdventuresSynced()) {
                onToolbarExtraChanged(provider = this)
                viewModel.fetchAdventures()
            } else {
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun addInfoFragment() {
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
            replace(parentActivity.fragmentContainerId, AdventuresInfoFragment.newInstance())
            // On the back stack, so Back returns to the adventure list.
            addToBackStack("AdventuresInfoFragment")
        }.commit()
    }

    /**
     * Runs the action the icon shows: info when synced, otherwise a sync.
     */
    override fun onExtraClick() {
        if (isAdventuresSynced()) {
            addInfoFragment()
        } else {
            syncAdventures()
        }
    }
}
