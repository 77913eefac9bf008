/*
 * RecyclerView adapter that shows image files as thumbnails, each with a remove control. The
 * remove control reports the file to the listener instead of changing the list itself. The owner
 * replaces the whole list through refresh. Each holder decodes its file at the ImageView's
 * laid-out size, waiting for layout on its first bind if needed, and later binds reuse the stored
 * size.
 */
package hu.peltafen.onkormanyzatom.view.choose_problem_image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ListItemProblemImageBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.decodeBitmapFile
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.util.notifyReload
import java.io.File

class ProblemImageAdapter(val listener: OnItemClickListener<File>) :
    RecyclerView.Adapter<ProblemImageAdapter.ImageHolder>() {

    private val images = ArrayList<File>()

    fun refresh(list: List<File>) {
        // The count is captured before clearing because notifyReload is given the previous item
        // count.
        val size = images.size
        with(images) {
            clear()
            addAll(list)
        }
        notifyReload(size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return DataBindingUtil.inflate<ListItemProblemImageBinding>(
            parent.getInflater(),
            R.layout.list_item_problem_image,
            parent,
            false
        ).let { ImageHolder(it) }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        images[position]?.let { image ->
            holder.binding.remove.setOnClickListener { listener.onItemClick(image) }
            holder.bind(image)
        }
    }

    override fun getItemCount(): Int = images.size

    class ImageHolder(val binding: ListItemProblemImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Once true, later binds skip the layout check and decode at the stored width and height.
         */
        var isInitialized = false

        /**
         * These are written together with isInitialized, and bind reads them only after that flag
         * is set.
         */
        var width = 180
        var height = 320

        // On first bind, waits for layout so the bitmap is decoded at the view's real size
        fun bind(image: File) {
            if (!isInitialized) {
                binding.image.apply {
                    // A laid-out view with no pending layout request has its final size; before
                    // layout, width and height are still 0.
                    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                        isInitialized = true
                        this@ImageHolder.width = this.width
                        this@ImageHolder.height = this.height
                        decodeBitmapFile(image, this.width, this.height).let { setImageBitmap(it) }
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removing the listener first means the decode runs on the first
                                // layout change only, not on every later resize.
                                v.removeOnLayoutChangeListener(this)
                                isInitialized = true
                                this@ImageHolder.width = v.width
                                this@ImageHolder.height = v.height
                                decodeBitmapFile(image, v.width, v.height).let { (v as ImageView).setImageBitmap(it) }
                            }
                        })
                    }
                }
            } else {
                decodeBitmapFile(image, width, height).let { binding.image.setImageBitmap(it) }
            }

        }
    }

    /**
     * Items match by absolute path. Contents also compare existence, so the same path counts as
     * changed once the file is deleted from disk.
     */
    private class ImageDiffUtil : DiffUtil.ItemCallback<File>() {
        override fun areItemsTheSame(oldItem: File, newItem: File): Boolean =
            oldItem.absolutePath == newItem.absolutePath

        override fun areContentsTheSame(oldItem: File, newItem: File): Boolean =
            oldItem.absolutePath == newItem.absolutePath
                    && oldItem.absoluteFile == newItem.absoluteFile
                    && oldItem.name == newItem.name
                    && oldItem.exists() == newItem.exists()
    }

}
