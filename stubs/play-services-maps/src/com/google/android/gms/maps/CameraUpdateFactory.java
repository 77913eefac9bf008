// Stand-in for play-services-maps' com.google.android.gms.maps.CameraUpdateFactory: the served factory needs
// a delegate that only Google Play services initialises (it throws "CameraUpdateFactory is not initialized").
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Camera moves for {@link GoogleMap#moveCamera} / animateCamera; a NaN zoom keeps the current one. */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom);
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, Float.NaN);
  }
}
