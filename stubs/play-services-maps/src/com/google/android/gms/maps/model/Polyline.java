// Stand-in for play-services-maps' com.google.android.gms.maps.model.Polyline: the served line forwards to a
// Google Play services delegate, which is not here; the app only draws lines, so this one holds nothing.
package com.google.android.gms.maps.model;

/** A polyline of a {@link com.google.android.gms.maps.GoogleMap} stand-in. */
public final class Polyline {
  public Polyline() {}
}
