package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import hu.peltafen.onkormanyzatom.R

/**
 * A button that shows a spinner in place of its icon while `isLoading`, and takes no clicks then,
 * so a request is not sent twice.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    private val idleIcon = icon
    private val idleIconSize = iconSize
    private val progress by lazy {
        CircularProgressDrawable(context).apply {
            setColorSchemeColors(currentTextColor)
            strokeWidth = resources.getDimension(R.dimen.dp_4) / 2
            centerRadius = resources.getDimension(R.dimen.dp_8)
        }
    }

    var isLoading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            isClickable = !value
            if (value) {
                iconSize = resources.getDimensionPixelSize(R.dimen.dp_20)
                icon = progress
                progress.start()
            } else {
                progress.stop()
                iconSize = idleIconSize
                icon = idleIcon
            }
        }
}
