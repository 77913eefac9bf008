package hu.peltafen.onkormanyzatom.view.base

import com.google.android.gms.maps.MapView

/**
 * A fragment holding a [MapView] whose lifecycle [MapViewFragmentLifecycleCallback] drives.
 */
interface MapViewProvider {
    fun getMapView(): MapView
}
