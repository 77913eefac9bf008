/*
 * Draws CityCard items on a Google Map through the clustering renderer of the maps utility
 * library. A single card becomes a marker titled with its mainTitle, and its icon is a bitmap
 * built from the card's category. If no bitmap can be built, the marker uses defaultImage. Groups
 * of two or more cards become one circular marker labelled with their count.
 */
package hu.peltafen.onkormanyzatom.view.smart_map

import android.content.Context

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.util.createCityCardCategoryBitmap

class CityCardRenderer(
    private val context: Context,
    map: GoogleMap,
    manager: ClusterManager<CityCard>,
    private val defaultImage: BitmapDescriptor
) : DefaultClusterRenderer<CityCard>(context, map, manager) {

    /**
     * For example, a group of 2 cards draws one count marker, while a group of 1 shows that card's
     * own marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<CityCard>) = cluster.size > 1

    override fun onBeforeClusterItemRendered(mapObject: CityCard, markerOptions: MarkerOptions) {
        markerOptions.title(mapObject.mainTitle)
        val bitmap = createCityCardCategoryBitmap(context, mapObject)
        // When createCityCardCategoryBitmap returns null, the marker falls back to the
        // defaultImage passed in.
        if (bitmap == null || markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)) == null) {
            markerOptions.icon(defaultImage)
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<CityCard>, markerOptions: MarkerOptions) {
        // The superclass runs first, so the icon set below replaces whatever it put in
        // markerOptions.
        super.onBeforeClusterRendered(cluster, markerOptions)

        // For example, 7 cards give the label "7", while 12 cards give "9+".
        val count = if (cluster.size > 9) "9+" else cluster.size.toString()
        // A new generator is built on every cluster render, using the primary circle as background
        // and the cluster text style.
        val iconGenerator = IconGenerator(context)
        iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.true_circle_primary))
        iconGenerator.setTextAppearance(R.style.MapClusterItemTextAppearance)
        val icon = iconGenerator.makeIcon(count)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
    }
}
