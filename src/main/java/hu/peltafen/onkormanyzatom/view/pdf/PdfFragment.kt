/*
 * Shows the PDF of a single Publication, which is passed in through the fragment arguments. The
 * shared PublicationViewModel fetches the file into a "publications" cache subfolder and hands
 * back a Result. A failure goes to resolveNetworkError, and a file is rendered by loadPdf. While
 * the view exists the activity may rotate with the sensor, and portrait is forced again when the
 * view is destroyed. Each viewer callback checks that the fragment still has a context before
 * touching views or showing dialogs.
 */
package hu.peltafen.onkormanyzatom.view.pdf

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.databinding.FragmentPdfBinding
import hu.peltafen.onkormanyzatom.util.cacheDir
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.publicationsDirectory
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.publication.PublicationViewModel
import java.io.File

class PdfFragment : BaseFragment<FragmentPdfBinding>() {

    companion object {
        const val TAG = "PdfFragment"

        private const val PUBLICATION = "publication"
        private const val PUBLICATIONS_DIRECTORY = "publications"

        /**
         * The publication travels as a Parcelable in the arguments bundle, so it survives fragment
         * recreation.
         */
        fun newInstance(publication: Publication) =
            PdfFragment().apply {
                arguments = bundleOf(PUBLICATION to publication)
            }
    }

    /**
     * It is read lazily from the arguments and is null if nothing was stored under the key.
     */
    val publication: Publication? by lazy {
        requireArguments().getParcelable(PUBLICATION)
    }
    val title: String by lazy {
        // A missing publication or title yields an empty string.
        publication?.title.orEmpty()
    }

    /**
     * It is scoped to the host activity, so the fragments of that activity share one instance
     * built with the publications directory.
     */
    private val viewModel: PublicationViewModel by activityViewModels {
        PublicationViewModel.Factory(requireContext().publicationsDirectory())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_pdf

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.root.updatePadding(bottom = insets.getSystemBottom())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is set before the view is inflated, and onDestroyView resets it to portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing publication shows an error whose confirm button navigates back; the return
        // skips the back listener and the download.
        if (publication == null) {
            showMessageDialog(
                context = requireContext(),
                message = R.string.pdf_error_loading,
                onPositiveClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
            )
            return
        }

        binding.back.setOnClickListener { onBackPressed() }

        downloadPdf()
    }

    /**
     * The callback may receive a failure, a file, or both checks may come up empty; each part of
     * the Result is handled independently.
     */
    private fun downloadPdf() = viewModel.requirePdf(
        directory = requireContext().cacheDir(PUBLICATIONS_DIRECTORY),
        publication = publication!!,
    ) { result ->

        result.exceptionOrNull()?.let { resolveNetworkError(it) }

        result.getOrNull()?.let { file -> loadPdf(file) }
    }

    private fun loadPdf(pdf: File) {
        binding.pdfViewer.fromFile(pdf)
            .onLoad {
                // The callback can arrive after the fragment is detached, so views are left alone
                // when there is no context.
                if (context == null) return@onLoad
                // The viewer is made fully opaque only once rendering succeeds.
                binding.pdfViewer.alpha = 1f
                binding.progressBar.run {
                    isGone = true
                    // The progress bar is hidden and then removed with the remove() helper.
                    remove()
                }
            }
            .onError { throwable ->
                if (BuildConfig.DEBUG) Log.e(TAG, "Error loading PDF", throwable)

                if (context == null) return@onError
                showMessageDialog(
                    context = requireContext(),
                    message = R.string.pdf_error_loading,
                    onPositiveClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                )
            }
            .load()
    }

    override fun onDestroyView() {
        // Portrait orientation is restored and the viewer recycled before the superclass releases
        // the view.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.pdfViewer.recycle()
        super.onDestroyView()
    }

}
