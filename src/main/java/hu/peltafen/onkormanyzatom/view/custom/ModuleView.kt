/*
 * Builds the dashboard tile in code and fills it either from a local MenuModule or from a server
 * Module. The binding adapters at the end route the "module" attribute to one setter or the other,
 * depending on the bound type. A tap goes to onTileClick, which uses the select mode state to
 * choose between the two listener callbacks. Setting either kind of module resets the image, badge
 * and Picasso request, so the view can be reused.
 */
package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module

/**
 * Dashboard tile: the module's image, its title and, for server modules, the badge dot. A long
 * press (while selection is enabled) switches the tile to select mode, where a tap asks for another
 * module to pin in its place instead of opening it.
 */
class ModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onSelectModuleClick has an empty default, so a listener that only opens modules needs to
     * implement only onModuleClick.
     */
    interface ModuleOnClickListener {
        fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?)
        fun onSelectModuleClick(view: ModuleView) {}
    }

    private val dp8 = resources.getDimensionPixelSize(R.dimen.dp_8)
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val title = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 2
        setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.module_item_text_size))
        typeface = ResourcesCompat.getFont(context, R.font.raleway_bold_tf)
    }
    private val badge = ImageView(context).apply {
        setImageResource(R.drawable.notification_indicator)
        visibility = GONE
    }
    private val selectMark = ImageView(context).apply {
        setImageResource(R.drawable.ic_select_module)
        visibility = GONE
    }

    /**
     * A tap reports menuModule. moduleV2 is passed along with it and is null when the tile was
     * filled through setModule.
     */
    private var menuModule: MenuModule? = null
    private var moduleV2: Module? = null
    private var listener: ModuleOnClickListener? = null
    /**
     * Defaults to true, so a long press enters select mode until selection is disabled.
     */
    private var selectionEnabled = true

    /**
     * Select mode is left only through clearSelection or through setSelectionEnabled(false).
     */
    var isInSelectMode: Boolean = false
        private set

    init {
        setBackgroundResource(R.drawable.rounded_white_16)
        foreground = ContextCompat.getDrawable(context, R.drawable.custom_ripple)
        setPadding(dp8, dp8, dp8, dp8)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val size = resources.getDimensionPixelSize(R.dimen.dp_48)
            addView(image, LinearLayout.LayoutParams(size, size).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.module_image_bottom_margin)
            })
            addView(title, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(selectMark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        super.setOnClickListener { onTileClick() }
        super.setOnLongClickListener {
            // Returning false leaves the long press unconsumed while selection is off.
            if (!selectionEnabled) return@setOnLongClickListener false
            setSelectMode(true)
            true
        }
    }

    fun setModule(module: MenuModule?) {
        menuModule = module
        // Clears the state a previous setModuleV2 left behind, so the tile shows no server data.
        moduleV2 = null
        badge.visibility = GONE
        // Cancels any pending Picasso load, so a late server thumbnail cannot replace the local
        // image.
        Picasso.get().cancelRequest(image)
        if (module == null) {
            image.setImageDrawable(null)
            title.text = null
            return
        }
        // An image id of 0 means there is no image, so the old drawable is cleared instead.
        if (module.image != 0) image.setImageResource(module.image) else image.setImageDrawable(null)
        title.setText(module.text)
    }

    /**
     * Server modules are matched to the local MenuModule by type, because the click callback
     * hands on a MenuModule; a type the app does not know falls back to the "" group (INFOLINK),
     * which the dashboard answers as not yet available.
     */
    fun setModuleV2(module: Module?) {
        moduleV2 = module
        if (module == null) {
            setModule(null)
            return
        }
        val local = MenuModule.values().firstOrNull { it.type == module.type } ?: MenuModule.INFOLINK
        // Sets the field directly rather than calling setModule, so the moduleV2 just stored is
        // kept.
        menuModule = local
        title.text = module.getName(context)
        Picasso.get().cancelRequest(image)
        if (!module.thumbnail.isNullOrEmpty()) {
            // If the server module's type has no local image (id 0), the crest is shown until the
            // thumbnail loads.
            Picasso.get().load(module.thumbnail).placeholder(local.image.takeIf { it != 0 } ?: R.drawable.ic_crest)
                .into(image)
        } else if (local.image != 0) {
            image.setImageResource(local.image)
        } else {
            image.setImageDrawable(null)
        }
        badge.visibility = if (module.badge) VISIBLE else GONE
    }

    fun setOnModuleClickListener(l: ModuleOnClickListener?) {
        listener = l
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        // Disabling selection also ends select mode, so the next tap opens the module again.
        if (!enabled) clearSelection()
    }

    fun clearSelection() {
        setSelectMode(false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled View gets no clicks, and the 0.4 alpha shows that on screen.
        alpha = if (enabled) 1f else 0.4f
    }

    private fun setSelectMode(on: Boolean) {
        isInSelectMode = on
        selectMark.visibility = if (on) VISIBLE else GONE
    }

    private fun onTileClick() {
        // With no listener set, taps do nothing, even in select mode.
        val l = listener ?: return
        if (isInSelectMode) {
            // The tap does not leave select mode. The listener must call clearSelection for that.
            l.onSelectModuleClick(this)
            return
        }
        // A tile with no module ignores taps.
        menuModule?.let { l.onModuleClick(this, it, moduleV2) }
    }
}

@BindingAdapter("module")
fun ModuleView.setMenuItemBinding(menuItem: MenuModule?) {
    setModule(menuItem)
}

/**
 * Both adapters use the attribute name "module". Data binding picks between them by the type of
 * the bound expression.
 */
@BindingAdapter("module")
fun ModuleView.setMenuItemBinding(menuItem: Module?) {
    setModuleV2(menuItem)
}

@BindingAdapter("OnModuleClick")
fun ModuleView.setOnModuleClickListenerBinding(listener: ModuleView.ModuleOnClickListener?) {
    setOnModuleClickListener(listener)
}

@BindingAdapter("selectionEnabled")
fun ModuleView.setSelectionEnabledBinding(enabled: Boolean?) {
    // A null binding value leaves the current setting as it is.
    enabled?.let { setSelectionEnabled(it) }
}
