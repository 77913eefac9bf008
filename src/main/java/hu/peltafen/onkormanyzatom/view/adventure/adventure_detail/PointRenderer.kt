package hu.peltafen.onkormanyzatom.view.adventure.adventure_detail

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Point

/**
 * The points of an adventure on the map: a filled mark for a completed point, an outlined one for
 * the rest, titled with the point's name (shown by the info window); groups as a counted circle.
 */
class PointRenderer(
    private val context: Context,
    map: GoogleMap,
    manager: ClusterManager<Point>
) : DefaultClusterRenderer<Point>(context, map, manager) {

    override fun onBeforeClusterItemRendered(item: Point, markerOptions: MarkerOptions) {
        markerOptions.title(item.name)
            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.resources,
                if (item.completed) R.drawable.point_main else R.drawable.point_main_stroke)))
    }

    override fun onBeforeClusterRendered(cluster: Cluster<Point>, markerOptions: MarkerOptions) {
        val iconGenerator = IconGenerator(context)
        iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.true_circle_primary))
        iconGenerator.setTextAppearance(R.style.MapClusterItemTextAppearance)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(cluster.size.toString())))
    }
}
