package hu.peltafen.onkormanyzatom.view.dialog

import android.content.Context
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.util.getErrorMessage

/**
 * Shows why a request failed, in words the user understands ([getErrorMessage]: the server's error
 * code, or no connection). [listener] runs when the dialog closes.
 */
fun showNetworkErrorDialog(context: Context, t: Throwable, listener: (() -> Unit)? = null) =
    showMessageDialog(context, R.string.error, getErrorMessage(t), onPositiveClick = listener)
