/*
 * Shows a thank-you dialog the user cannot cancel. show dismisses it after timeShowing
 * milliseconds (3000 by default) on the main looper, and every dismiss calls the optional
 * listener.
 */
package hu.peltafen.onkormanyzatom.view.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import hu.peltafen.onkormanyzatom.R

class ThankYouDialog(
    context: Context,
    val timeShowing: Long = 3_000L,
    val listener: (() -> Unit)?
) : BaseDialog(context) {

    override val layoutResId: Int
        get() = R.layout.dialog_thank_you

    override fun onPostCreate() {
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }


    override fun show() {
        super.show()
        Handler(Looper.getMainLooper()).postDelayed({
            this.dismiss()
        }, timeShowing)
    }

    override fun dismiss() {
        super.dismiss()
        listener?.invoke()
    }

}
