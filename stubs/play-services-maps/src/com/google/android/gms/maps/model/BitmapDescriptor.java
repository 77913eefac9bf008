// Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptor: the served one is a
// handle to an image held by Google Play services, which is not here; this one holds the bitmap itself.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image; tests read it through Marker.getIcon().getBitmap(). */
public final class BitmapDescriptor {
  private final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
