/*
 * Shows the result of a quiz answer in a dialog the user cannot cancel. onPostCreate fills in the
 * remaining points and, for a wrong answer, replaces the title, message and icon. show schedules
 * dismiss after timeShowing milliseconds on the main looper, and dismiss then calls listener if
 * one is set.
 */
package hu.peltafen.onkormanyzatom.view.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R

class AdventureQuizResponseDialog(
    context: Context,
    val correct: Boolean,
    val remaining: Int,
    val timeShowing: Long = 3_000L,
    val listener: (() -> Unit)?
) : BaseDialog(context) {

    override val layoutResId: Int
        get() = R.layout.dialog_adventure_quiz_response

    override fun onPostCreate() {
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.remaining_points).text =
            context.getString(R.string.quiz_response_remaining_point, remaining)

        // A correct answer keeps the layout's own texts and icon. A wrong answer shows the add
        // icon turned 45 degrees.
        if (!correct) {
            findViewById<TextView>(R.id.title).setText(R.string.quiz_response_incorrect)
            findViewById<TextView>(R.id.message).setText(R.string.quiz_response_try_again)
            findViewById<ImageView>(R.id.icon).apply {
                this.setImageResource(R.drawable.ic_add)
                rotation = 45f
            }
        }
    }


    override fun show() {
        super.show()
        Handler(Looper.getMainLooper()).postDelayed({
            this.dismiss()
        }, timeShowing)
    }

    override fun dismiss() {
        super.dismiss()
        if (this.listener != null) listener.invoke()
    }

}
