package hu.peltafen.onkormanyzatom.view.dialog

import android.app.ActionBar
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import hu.peltafen.onkormanyzatom.R

/**
 * A base class for the [Dialog]s of plain (not data-bound) layouts; the views are looked up with
 * findViewById. It looks like [BaseBindingDialog].
 *
 * @property layoutResId Layout resource id for the dialog.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract val layoutResId: Int

    /**
     * Once the window is attached, it is stretched to fill the screen and given the
     * R.color.white_70 background.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white_70)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        onPostCreate()
    }

    /**
     * Subclass hook, called after the content view is set on each onCreate.
     */
    open fun onPostCreate() {}
}
