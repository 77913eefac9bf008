// Stand-in for play-services-maps' com.google.android.gms.maps.CameraUpdate: the served one wraps an object
// made by Google Play services, which is not here; this one holds the move itself.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move that {@link GoogleMap#moveCamera} applies: a new target and zoom. */
public final class CameraUpdate {
  final LatLng target;
  final float zoom;

  CameraUpdate(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
