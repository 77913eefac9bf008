/*
 * Base for dialogs built on data binding. onCreate inflates the layout named by layoutResId into
 * binding, sets its root as the content and only then calls onPostCreate, so subclasses can use
 * binding from onPostCreate on. Once attached to a window, the dialog fills the whole screen over
 * a translucent white background.
 */
package hu.peltafen.onkormanyzatom.view.dialog

import android.app.ActionBar
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import hu.peltafen.onkormanyzatom.R

/**
 * A base class for all [Dialog] for saving code for binding.
 *
 * @property layoutResId Layout resource id for the dialog.
 */
abstract class BaseBindingDialog<Binding : ViewDataBinding>(context: Context) : Dialog(context) {

    abstract val layoutResId: Int

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setLayout(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT,
        )
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.white_70
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<Binding>(
            layoutInflater,
            layoutResId,
            null,
            false
        ) as Binding
        setContentView(binding.root)
        onPostCreate()
    }

    open fun onPostCreate() {}
}
