package hu.peltafen.onkormanyzatom.view.custom

import androidx.databinding.BindingAdapter
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module

/**
 * Both adapters bind "module". Data binding picks one by the bound value's type, MenuModule or
 * Module.
 */
@BindingAdapter("module")
fun ModuleView.setMenuItemBinding(menuItem: MenuModule?) {
    setModule(menuItem)
}

@BindingAdapter("module")
fun ModuleView.setMenuItemBinding(menuItem: Module?) {
    setModuleV2(menuItem)
}

@BindingAdapter("OnModuleClick")
fun ModuleView.setOnModuleClickListenerBinding(listener: ModuleView.ModuleOnClickListener?) {
    setOnModuleClickListener(listener)
}

/**
 * A null value leaves the current selection state unchanged.
 */
@BindingAdapter("selectionEnabled")
fun ModuleView.setSelectionEnabledBinding(enabled: Boolean?) {
    enabled?.let { setSelectionEnabled(it) }
}
