// Stand-in for play-services-maps' com.google.android.gms.maps.CameraUpdateFactory: the served factory needs
// a delegate that only Google Play services initialises (it throws "CameraUpdateFactory is not initialized").
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Camera moves for {@link GoogleMap#moveCamera} / animateCamera; a NaN zoom keeps the current one. */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom, null, 0);
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, Float.NaN, null, 0);
  }

  public static CameraUpdate newCameraPosition(CameraPosition position) {
    return new CameraUpdate(position.target, position.zoom, null, 0);
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(null, Float.NaN, bounds, padding);
  }
}
