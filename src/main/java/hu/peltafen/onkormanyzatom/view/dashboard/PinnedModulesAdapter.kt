/*
 * Shows pinned MenuModules using the same pattern as ModulesAdapter: a replaceable list, bindings
 * recorded by position for select-mode queries, and a click relay for each row. The holder here
 * only sets the data-binding variable and does no sizing. Module clicks reach the listener without
 * the Module argument.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.databinding.ListItemPinnedModuleBinding
import hu.peltafen.onkormanyzatom.util.inflater
import hu.peltafen.onkormanyzatom.util.notifyReload
import hu.peltafen.onkormanyzatom.view.custom.ModuleView

class PinnedModulesAdapter(private val listener: PinnedModuleOnClickListener) :
    RecyclerView.Adapter<PinnedModulesAdapter.ModuleViewHolder>() {

    /**
     * Filled on bind and keyed by position; only clear empties it, so isInSelectMode and
     * clearSelection reach every row bound since then.
     */
    private val moduleViews = HashMap<Int, ListItemPinnedModuleBinding>()
    private val modules = ArrayList<MenuModule>()

    /**
     * The old size is read first so the removal notice covers the rows that were shown.
     */
    fun clear() {
        val sizeBefore = modules.size
        moduleViews.clear()
        modules.clear()
        notifyItemRangeRemoved(0, sizeBefore)
    }

    fun refreshModules(list: List<MenuModule>) {
        val sizeBefore = modules.size
        modules.clear()
        modules.addAll(list)
        notifyReload(sizeBefore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder =
        ModuleViewHolder(
            DataBindingUtil.inflate(
                parent.inflater,
                R.layout.list_item_pinned_module,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        moduleViews[position] = holder.binding
        // A new relay on each bind captures this position for select clicks.
        holder.binding.moduleView.setOnModuleClickListener(ModuleOnClickImpl(position, listener))
        holder.bind(modules[position])
    }

    override fun getItemCount(): Int = modules.size

    fun isInSelectMode(): Boolean {
        return moduleViews.values.any { it.moduleView.isInSelectMode }
    }

    fun clearSelection() {
        moduleViews.values.forEach { it.moduleView.clearSelection() }
    }

    interface PinnedModuleOnClickListener {
        fun onModuleClick(view: ModuleView, module: MenuModule)
        fun onSelectModuleClick(position: Int, view: ModuleView)
    }

    private class ModuleOnClickImpl(
        private val position: Int, private val listener: PinnedModuleOnClickListener
    ) : ModuleView.ModuleOnClickListener {

        /**
         * moduleV2 is dropped because this listener receives only the view and the MenuModule.
         */
        override fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?) {
            listener.onModuleClick(view, module)
        }

        override fun onSelectModuleClick(view: ModuleView) {
            listener.onSelectModuleClick(position, view)
        }
    }

    class ModuleViewHolder(val binding: ListItemPinnedModuleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only assigns the module variable; a null module is passed through as is.
         */
        fun bind(module: MenuModule?) {
            binding.module = module
        }
    }
}
