package hu.peltafen.onkormanyzatom.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R

/**
 * Confirms a redeemed club card discount: the partner's [name] and the [discountCount] the server
 * returned (layout dialog_redeem_success). [onOk] runs when the user confirms
 * it with its button.
 */
fun Context.showRedeemDiscountDialog(name: String?, discountCount: Int, onOk: () -> Unit): Dialog =
    LayoutDialog(this, R.layout.dialog_redeem_success) {
        showText(R.id.name, name)
        findViewById<TextView>(R.id.counter).text = discountCount.toString()
        findViewById<TextView>(R.id.ok).setOnClickListener {
            dismiss()
            onOk()
        }
    }.apply { show() }
