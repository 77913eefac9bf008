// Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptorFactory: the served
// factory needs a delegate that only Google Play services initialises ("IBitmapDescriptorFactory is not
// initialized").
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes marker images from bitmaps. */
public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap image) {
    if (image == null) throw new NullPointerException("image must not be null");
    return new BitmapDescriptor();
  }
}
