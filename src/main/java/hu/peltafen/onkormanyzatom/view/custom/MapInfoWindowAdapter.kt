/*
 * Gives the map one reusable view as the whole info window for every marker, showing the marker's
 * title and an icon. The secondary constructor inflates the default layout. The primary one
 * accepts any view that holds the given text and icon ids. The icon can be changed after
 * construction, and the change applies to the same view at once.
 */
package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import hu.peltafen.onkormanyzatom.R

class MapInfoWindowAdapter(
    private val infoView: View,
    private val textResId: Int = R.id.text,
    private val iconResId: Int = R.id.icon,
    @DrawableRes
    icon: Int = R.drawable.ic_info
) : GoogleMap.InfoWindowAdapter {

    constructor(context: Context, @DrawableRes icon: Int = R.drawable.ic_info) : this(
        infoView = LayoutInflater.from(context).inflate(R.layout.layout_map_info_window, null, false),
        icon = icon
    )

    /**
     * The text view is looked up on every access. The info view must contain this id, or the
     * access fails.
     */
    private val textView: TextView
        get() = infoView.findViewById(textResId)

    private val iconView: ImageView
        get() = infoView.findViewById(iconResId)

    @DrawableRes
    var icon: Int = icon
        set(value) {
            field = value
            iconView.setImageResource(value)
        }

    init {
        // The initial icon is shown too, not only later changes.
        iconView.setImageResource(icon)
    }

    override fun getInfoContents(marker: Marker): View? {
        // The map does not use this when getInfoWindow returns a view, which it does for every
        // marker.
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        // The same view serves every marker, so a marker without a title gets an empty text rather
        // than the previous marker's title.
        textView.text = marker.title.orEmpty()
        return infoView
    }
}
