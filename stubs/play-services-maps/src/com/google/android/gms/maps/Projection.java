// Stand-in for play-services-maps' com.google.android.gms.maps.Projection: the served one asks a Google Play
// services delegate; this one computes the visible region from the camera and the view's size (Web Mercator,
// 256 dp tiles), which DefaultClusterRenderer of android-maps-utils reads.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** The visible part of the map for one camera position. */
public final class Projection {
  private final CameraPosition camera;
  private final float widthDp;
  private final float heightDp;

  Projection(CameraPosition camera, float widthDp, float heightDp) {
    this.camera = camera;
    this.widthDp = widthDp;
    this.heightDp = heightDp;
  }

  public VisibleRegion getVisibleRegion() {
    double scale = 256 * Math.pow(2, camera.zoom);
    double x = (camera.target.longitude + 180) / 360 * scale;
    double y = mercatorY(camera.target.latitude) * scale;
    LatLng sw = point(x - widthDp / 2, y + heightDp / 2, scale);
    LatLng ne = point(x + widthDp / 2, y - heightDp / 2, scale);
    LatLng nw = new LatLng(ne.latitude, sw.longitude);
    LatLng se = new LatLng(sw.latitude, ne.longitude);
    return new VisibleRegion(sw, se, nw, ne, new LatLngBounds(sw, ne));
  }

  /** 0 at the north edge of the world, 1 at the south edge. */
  private static double mercatorY(double latitude) {
    double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  private static LatLng point(double x, double y, double scale) {
    double n = Math.PI * (1 - 2 * y / scale);
    return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / scale * 360 - 180);
  }
}
