/*
 * Shows streets in a RecyclerView and narrows them by a case-insensitive substring match on the
 * street name. reload keeps two lists: one is shown, and filter rebuilds it from the other, an
 * unfiltered copy, so a search can be widened again without reloading. Rows are bound through data
 * binding, and a tap hands the street to the callback.
 */
package hu.peltafen.onkormanyzatom.view.notification_place

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Street
import hu.peltafen.onkormanyzatom.databinding.ListItemNotiPlaceBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import java.util.ArrayList
import java.util.Locale

class NotificationPlaceAdapter(var callback: OnItemClickListener<Street>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list that is shown. getItemCount and onBindViewHolder read it, and filter clears and
     * refills it.
     */
    private var places: ArrayList<Street> = arrayListOf()
    /**
     * Holds the full list from the last reload. Only filter reads it.
     */
    private var placeCopy: ArrayList<Street> = arrayListOf()

    fun reload(response: ArrayList<Street>) {
        // Each field gets its own copy, so clearing places in filter leaves both placeCopy and the
        // caller's list intact.
        places = ArrayList(response)
        placeCopy = ArrayList(response)
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        // The query and the names are lowercased with the same default locale. For example, "ALMA"
        // keeps both "Alma utca" and "Kisalma köz".
        val filterText = text.lowercase(Locale.getDefault())
        places.clear()
        // An empty query restores the whole list.
        if (filterText.isEmpty()) {
            places.addAll(placeCopy)
        } else {
            for (place in placeCopy) {
                if (place.name.lowercase(Locale.getDefault()).contains(filterText)
                ) places.add(place)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationPlaceHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_noti_place,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = places.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationPlaceHolder) {
            holder.bind(places[position])
            // The listener is set again on each bind, and it reads the street from places when
            // tapped.
            holder.itemView.setOnClickListener {
                callback.onItemClick(places[position])
            }
        }
    }

    class NotificationPlaceHolder(v: ListItemNotiPlaceBinding) :
        RecyclerView.ViewHolder(v.root) {

        var binding: ListItemNotiPlaceBinding = v

        fun bind(place: Street) {
            binding.street = place
        }
    }

}
