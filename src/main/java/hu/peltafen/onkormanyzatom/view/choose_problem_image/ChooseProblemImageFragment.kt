/*
 * Lets the user pick a single image through a system chooser, or hand off to the host activity's
 * camera, and lists the images held in the shared AddProblemViewModel. Before the chooser opens, a
 * target file is prepared with createNewProblemImage. A successful result copies the picked
 * content into that file, which is then added to the view model. The list redraws only from
 * viewModel.images, so additions and removals go through the view model rather than the adapter.
 * Removing an image also tells AddProblemActivity whether its next button should be enabled.
 */
package hu.peltafen.onkormanyzatom.view.choose_problem_image

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentChooseProblemImageBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.createNewProblemImage
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemActivity
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ChooseProblemImageFragment :
    BaseFragment<FragmentChooseProblemImageBinding>(),
    OnItemClickListener<File> {

    companion object {
        const val TAG = "ChooseProblemImageFragment"

        fun newInstance() = ChooseProblemImageFragment()
    }

    override fun getLayoutResId(): Int
        = R.layout.fragment_choose_problem_image

    /**
     * activityViewModels scopes this to the host activity, so the image list is shared with the
     * activity and any fragment in it that asks for the same type.
     */
    private val viewModel by activityViewModels<AddProblemViewModel>()

    val adapter by lazy { ProblemImageAdapter(this) }
    val itemSpace by lazy { SpaceItemDecoration() }

    /**
     * Target of the next copy, and null until createNewProblemImage first returns a file.
     */
    var imageFile: File? = null

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment is started.
     */
    val singleImageResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { imageUri ->
                writeImageToFile(imageUri)
                // The catch in writeImageToFile deletes the file on IOException, so this exists()
                // check keeps a failed copy out of the view model.
                imageFile?.takeIf { it.exists() }?.let { viewModel.addImage(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemSpace = itemSpace
        setUpViews()
        observeData()
    }

    private fun observeData() {
        // viewLifecycleOwner stops these updates once the view is destroyed, even if the fragment
        // itself lives on.
        viewModel.images.observe(viewLifecycleOwner) { adapter.refresh(it) }
    }

    private fun setUpViews() {
        binding.chooserContainer.setOnClickListener { openFileChooser() }
        // The cast requires the host to be AddProblemActivity and throws ClassCastException under
        // any other host.
        binding.photoContainer.setOnClickListener { (activity as AddProblemActivity).openCamera() }
    }

    fun openFileChooser() {
        // If createNewProblemImage returns null, imageFile keeps its previous value and the next
        // copy writes into that same file.
        createNewProblemImage(requireContext())?.let { imageFile = it }
        Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
            // Multiple selection is off, which matches the launcher reading only the single
            // result.data?.data URI.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }.let {
            singleImageResultLauncher.launch(
                Intent.createChooser(it, "Select Picture")
            )
        }
    }

    // Copies the picked image's content into imageFile
    private fun writeImageToFile(image: Uri) {
        if (imageFile == null)
            // Covers a result arriving while imageFile is still null, for example when creation
            // failed before the chooser opened.
            createNewProblemImage(requireContext())?.let { imageFile = it }

        val range = activity?.contentResolver?.openInputStream(image)
        val out = FileOutputStream(imageFile)
        try {
            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1; for example, 2500 bytes are
            // written as 1024, 1024 and then 452.
            while (range!!.read(buf).also { len = it } != -1) {
                out.write(buf, 0, len)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            imageFile?.delete()
        } finally {
            out.close()
            range?.close()
        }
    }

    override fun onItemClick(item: File) {
        // The list is not redrawn here; the updated list comes back through the images observer in
        // observeData.
        viewModel.removeImage(item)
        (activity as AddProblemActivity).setNextBtn(viewModel.hasImage)
    }
}
