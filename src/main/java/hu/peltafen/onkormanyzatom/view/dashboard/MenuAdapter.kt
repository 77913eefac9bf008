/*
 * A RecyclerView list adapter for menu modules, inflated through data binding. Each bind marks the
 * row enabled or disabled according to the Modules object given to the constructor. The adapter is
 * itself the click listener of every ModuleView: at click time it checks again whether the module
 * is enabled, forwarding the tap to the OnItemClickListener or warning the user.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.data.model.Modules
import hu.peltafen.onkormanyzatom.databinding.ListItemModuleBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.isModuleEnabled
import hu.peltafen.onkormanyzatom.util.shake
import hu.peltafen.onkormanyzatom.util.vibrateDevice
import hu.peltafen.onkormanyzatom.view.custom.ModuleView

class MenuAdapter(
    val modules: Modules,
    val listener: OnItemClickListener<MenuModule>
) : ListAdapter<MenuModule, MenuAdapter.MenuHolder>(MenuItemCallback()),
    ModuleView.ModuleOnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapter.MenuHolder {
        val binding = DataBindingUtil.inflate<ListItemModuleBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_module,
                parent,
                false
        )

        return MenuHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuAdapter.MenuHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The same adapter instance serves as listener for all rows; the clicked module arrives as
        // an argument.
        holder.binding.moduleView.setOnModuleClickListener(this)
        // Enabled state is looked up twice, once for the binding variable and once for the view
        // itself.
        holder.binding.enabled = modules.isModuleEnabled(item)
        holder.binding.moduleView.isEnabled = modules.isModuleEnabled(item)
    }

    override fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?) {
        // This checks again at click time, so a change in modules after binding still blocks or
        // allows the tap.
        if (modules.isModuleEnabled(module)) {
            listener.onItemClick(module)
        } else {
            notifyDisabledModule(view)
        }
    }

    // Tells the user the module is disabled: toast, vibration and a shake of the parent view
    private fun notifyDisabledModule(view: View) {
        Toast.makeText(view.context, R.string.main_module_disabled, Toast.LENGTH_SHORT).show()
        val context = view.context
        context.vibrateDevice()
        (view.parent as View).shake()
    }

    class MenuHolder(val binding: ListItemModuleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The spring targets an x-translation of 0 and is not started here.
         */
        val translationX = SpringAnimation(itemView, SpringAnimation.TRANSLATION_X, 0f)

        fun bind(module: MenuModule) {
            binding.module = module
        }
    }

    private class MenuItemCallback : DiffUtil.ItemCallback<MenuModule>() {
        /**
         * Reference identity, so a fresh but equal MenuModule counts as a new item, and submitting
         * rebuilt objects rebinds every row.
         */
        override fun areItemsTheSame(oldItem: MenuModule, newItem: MenuModule): Boolean = oldItem === newItem

        override fun areContentsTheSame(oldItem: MenuModule, newItem: MenuModule): Boolean = oldItem === newItem
    }

}
