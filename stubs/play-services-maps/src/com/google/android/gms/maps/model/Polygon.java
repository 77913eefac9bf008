// Stand-in for play-services-maps' com.google.android.gms.maps.model.Polygon: the served polygon forwards to
// a Google Play services delegate, which is not here; this one keeps its options on the recording GoogleMap.
package com.google.android.gms.maps.model;

/** A polygon of a {@link com.google.android.gms.maps.GoogleMap} stand-in. */
public final class Polygon {
  private final PolygonOptions options;
  private Object tag;

  public Polygon(PolygonOptions options) {
    this.options = options;
  }

  public boolean isClickable() { return options.isClickable(); }

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }
}
