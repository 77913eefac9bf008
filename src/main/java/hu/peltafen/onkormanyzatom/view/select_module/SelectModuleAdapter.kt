/*
 * Shows a list of MenuModule items, each bound through data binding to a ModuleView row. Every
 * row's click comes back to the adapter, which passes only the MenuModule on to the listener given
 * in the constructor. A row is disabled when modules.isModuleEnabled(item) is false or when the
 * item is already in pinned. DiffUtil compares items by reference alone.
 */
package hu.peltafen.onkormanyzatom.view.select_module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.BR
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Modules
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.databinding.ListItemSelectModuleBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.isModuleEnabled
import hu.peltafen.onkormanyzatom.view.custom.ModuleView

class SelectModuleAdapter(
    private val modules: Modules,
    private val pinned: List<MenuModule>,
    private val listener: OnItemClickListener<MenuModule>
) : ListAdapter<MenuModule, SelectModuleAdapter.ModuleViewHolder>(ModuleItemCallback()), ModuleView.ModuleOnClickListener {

    class ModuleViewHolder(val binding: ListItemSelectModuleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(module: MenuModule) {
            binding.setVariable(BR.module, module)
        }
    }

    /**
     * Both checks use reference identity, so a new instance holding the same values counts as a
     * removal plus an insertion, and its row is rebound.
     */
    private class ModuleItemCallback : DiffUtil.ItemCallback<MenuModule>() {
        override fun areItemsTheSame(oldItem: MenuModule, newItem: MenuModule): Boolean =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: MenuModule, newItem: MenuModule): Boolean =
            oldItem === newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<ListItemSelectModuleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_select_module,
            parent,
            false
        )

        return ModuleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The adapter is set as the listener on every row, so all clicks reach onModuleClick
        // below.
        holder.binding.module.setOnModuleClickListener(this)
        // Example: an item that modules enables but that is already in pinned gives true && false,
        // so the row is disabled; pinned.contains matches by equals, not identity.
        holder.binding.module.isEnabled = modules.isModuleEnabled(item) && !pinned.contains(item)
    }

    /**
     * The view and moduleV2 arguments are ignored.
     */
    override fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?) {
        listener.onItemClick(module)
    }
}
