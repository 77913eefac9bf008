package hu.peltafen.onkormanyzatom.view.base

import android.graphics.drawable.Drawable

/**
 * A fragment that puts an extra action into the host's toolbar.
 */
interface ToolbarExtraProvider {
    /**
     * The icon of the action; null hides the extra button.
     */
    fun getExtraIcon(): Drawable?

    fun onExtraClick()
}
