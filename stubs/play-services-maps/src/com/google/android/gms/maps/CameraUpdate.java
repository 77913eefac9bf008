// Stand-in for play-services-maps' com.google.android.gms.maps.CameraUpdate: the served one wraps an object
// made by Google Play services, which is not here; this one holds the move itself.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move that {@link GoogleMap#moveCamera} applies: a new target, zoom, or bounds to fit. */
public final class CameraUpdate {
  final LatLng target;
  final float zoom;
  final LatLngBounds bounds;
  final int padding;

  CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
    this.padding = padding;
  }
}
