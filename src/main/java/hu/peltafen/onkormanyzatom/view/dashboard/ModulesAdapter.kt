/*
 * Shows dashboard modules in a RecyclerView, each row a data-bound ModuleView whose clicks go to
 * one ModuleOnClickListener. refreshModules and clear replace the list and notify the adapter.
 * onBindViewHolder then records the binding by position, attaches a click relay that remembers
 * that position, and sizes the tile. isInSelectMode and clearSelection work through the recorded
 * bindings.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.databinding.ListItemDashboardBinding
import hu.peltafen.onkormanyzatom.util.inflater
import hu.peltafen.onkormanyzatom.util.notifyReload
import hu.peltafen.onkormanyzatom.view.custom.ModuleView

class ModulesAdapter(private val listener: ModuleOnClickListener) :
    RecyclerView.Adapter<ModulesAdapter.ModuleViewHolder>() {

    /**
     * Keyed by the adapter position each binding was last bound at and filled only in
     * onBindViewHolder; refreshModules leaves it as is, and only clear empties it.
     */
    private val moduleViews = HashMap<Int, ListItemDashboardBinding>()
    private val modules = ArrayList<Module>()

    fun clear() {
        // The size is read before clearing so the removal notice covers the old range; an empty
        // list notifies a range of zero items.
        val sizeBefore = modules.size
        moduleViews.clear()
        modules.clear()
        notifyItemRangeRemoved(0, sizeBefore)
    }

    fun refreshModules(list: List<Module>) {
        val sizeBefore = modules.size
        modules.clear()
        modules.addAll(list)
        notifyReload(sizeBefore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder =
        ModuleViewHolder(
            DataBindingUtil.inflate(parent.inflater, R.layout.list_item_dashboard, parent, false)
        )

    /**
     * The position is stored in both the map and the relay, so a select click reports the position
     * at bind time.
     */
    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        moduleViews[position] = holder.binding
        holder.binding.moduleView.setOnModuleClickListener(ModuleOnClickImpl(position, listener))
        holder.bind(modules[position])
    }

    override fun getItemCount(): Int = modules.size

    /**
     * True if any recorded ModuleView reports select mode; false when nothing has been bound yet.
     */
    fun isInSelectMode(): Boolean {
        return moduleViews.values.any { it.moduleView.isInSelectMode }
    }

    fun clearSelection() {
        moduleViews.values.forEach { it.moduleView.clearSelection() }
    }

    interface ModuleOnClickListener {
        fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?)
        fun onSelectModuleClick(position: Int, view: ModuleView)
    }

    /**
     * Passes module clicks through unchanged and adds the bound position to select clicks.
     */
    private class ModuleOnClickImpl(
        private val position: Int, private val listener: ModuleOnClickListener
    ) : ModuleView.ModuleOnClickListener {

        override fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?) {
            listener.onModuleClick(view, module, moduleV2)
        }

        override fun onSelectModuleClick(view: ModuleView) {
            listener.onSelectModuleClick(position, view)
        }
    }

    class ModuleViewHolder(val binding: ListItemDashboardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val density = binding.root.context.resources.displayMetrics.densityDpi

        fun bind(module: Module?) {
            // The parameter is nullable, but the margin check below dereferences the module with
            // !!, so a null module throws there.
            binding.module = module

            val constraintLayout = binding.root as ConstraintLayout
            val constraint = ConstraintSet()
            // Cloning copies the layout's current constraints, so applying the set changes only
            // the module view's ratio.
            constraint.clone(constraintLayout)

            // Denser screens get a flatter tile
            if (density >= DisplayMetrics.DENSITY_XXHIGH) {
                // DENSITY_XXHIGH is 480 dpi and DENSITY_XHIGH is 320 dpi. For example, 400 dpi
                // fails this check and passes the next, giving 9:7. Exactly 320 dpi is not above
                // XHIGH and falls through to 1:1.
                constraint.setDimensionRatio(binding.moduleView.id, "9:6")
            } else if (density > DisplayMetrics.DENSITY_XHIGH) {
                constraint.setDimensionRatio(binding.moduleView.id, "9:7")
            } else {
                constraint.setDimensionRatio(binding.moduleView.id, "1:1")
            }

            constraint.applyTo(binding.root as ConstraintLayout)

            // Only the modules at positions 1 and 2 get a top margin
            if (binding.module!!.position == 1 || binding.module!!.position == 2) {
                // This uses the model's own position field, not the adapter position.
                val params = binding.moduleView.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_16)
                binding.moduleView.layoutParams = params
            } else {
                // The margin is reset to zero because a recycled holder may still carry the margin
                // from a module at position 1 or 2.
                val params = binding.moduleView.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 0
                binding.moduleView.layoutParams = params
            }
        }
    }
}
