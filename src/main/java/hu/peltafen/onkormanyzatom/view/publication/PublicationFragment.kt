/*
 * Shows a single publication as a PDF. The Publication comes from the arguments bundle that
 * newInstance sets. onViewCreated either reports a missing publication with a dialog that
 * navigates back, or asks the activity-scoped view model for the PDF file in a cache directory. A
 * downloaded file is loaded into the viewer, whose load callback reveals it and removes the
 * progress bar, while network and load failures are reported. The screen follows the sensor
 * orientation while the view exists and is reset to portrait when it is destroyed.
 */
package hu.peltafen.onkormanyzatom.view.publication

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicationBinding
import hu.peltafen.onkormanyzatom.util.cacheDir
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.publicationsDirectory
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import java.io.File

class PublicationFragment : BaseFragment<FragmentPublicationBinding>() {

    /**
     * Read once from the arguments: requireArguments throws if no bundle was set, and the value is
     * null if the bundle lacks the key.
     */
    val publication: Publication? by lazy { requireArguments().getParcelable(PUBLICATION) }

    val title: String by lazy { publication?.title ?: "" }

    /**
     * Scoped to the activity, so the same view model instance outlives this fragment's view.
     */
    private val viewModel: PublicationViewModel by activityViewModels { PublicationViewModel.Factory(requireContext().publicationsDirectory) }

    override fun getLayoutResId(): Int = R.layout.fragment_publication

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) = binding.run {
        root.updatePadding(bottom = insets.getSystemBottom())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here keeps the non-null assertion in downloadPdf from throwing.
        if (publication == null) {
            showMessageDialog(requireContext(), message = R.string.pdf_error_loading, onPositiveClick = { activity?.onBackPressedDispatcher?.onBackPressed() })
            return
        }

        downloadPdf()
    }

    private fun downloadPdf() {
        viewModel.requirePdf(requireContext().cacheDir("publications"), publication!!) {
            // The result is either a failure, passed to resolveNetworkError, or the downloaded
            // file, passed to loadPdf.
            it.exceptionOrNull()?.let { resolveNetworkError(it) }
            it.onSuccess { loadPdf(it) }
        }
    }

    private fun loadPdf(pdf: File) {
        binding.pdfViewer.fromFile(pdf)
                .onLoad {
                    // The callback can fire after the fragment is detached, when requireContext
                    // would throw.
                    if (context == null) return@onLoad

                    binding.pdfViewer.alpha = 1f
                    binding.progressBar.visibility = View.GONE

                    binding.progressBar.remove()
                }
                .onError {
                    if (BuildConfig.DEBUG) Log.e("PdfFragment", "Error loading PDF", it)
                    if (context == null) return@onError
                    showMessageDialog(requireContext(), message = R.string.pdf_error_loading, onPositiveClick = { activity?.onBackPressedDispatcher?.onBackPressed() })
                }
                .load()
    }

    override fun onDestroyView() {
        // Undoes the sensor orientation set in onCreateView.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.pdfViewer.recycle()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "PublicationFragment"
        private const val PUBLICATION = "publication"
        private const val PUBLICATIONS_DIRECTORY = "publications"

        fun newInstance(publication: Publication) = PublicationFragment().apply {
            arguments = bundleOf(PUBLICATION to publication)
        }
    }
}
