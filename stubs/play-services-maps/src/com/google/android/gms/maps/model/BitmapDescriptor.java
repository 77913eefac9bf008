// Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptor: the served one is a
// handle to an image held by Google Play services, which is not here; nothing is drawn, so this one is empty.
package com.google.android.gms.maps.model;

/** A marker image. */
public final class BitmapDescriptor {
  BitmapDescriptor() {}
}
