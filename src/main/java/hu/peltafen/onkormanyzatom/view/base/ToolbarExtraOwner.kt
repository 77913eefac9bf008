package hu.peltafen.onkormanyzatom.view.base

import androidx.fragment.app.Fragment

/**
 * An activity whose toolbar shows the extra action of its top fragment.
 */
interface ToolbarExtraOwner {
    /**
     * Called when the provider's icon changed while it is on top.
     */
    fun onToolbarExtraChanged(provider: ToolbarExtraProvider)
}

/**
 * Tells the host, if it owns a toolbar extra, that this fragment's extra icon changed.
 */
fun Fragment.onToolbarExtraChanged(provider: ToolbarExtraProvider) {
    (activity as? ToolbarExtraOwner)?.onToolbarExtraChanged(provider)
}
