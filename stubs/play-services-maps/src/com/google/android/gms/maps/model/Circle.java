// Stand-in for play-services-maps' com.google.android.gms.maps.model.Circle: the served circle forwards to a
// Google Play services delegate, which is not here; this one keeps its options on the recording GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** A circle of a {@link GoogleMap} stand-in. */
public final class Circle {
  private final GoogleMap map;
  private final String id;
  private final CircleOptions options;
  private Object tag;

  public Circle(GoogleMap map, String id, CircleOptions options) {
    this.map = map;
    this.id = id;
    this.options = options;
  }

  public String getId() { return id; }

  public LatLng getCenter() { return options.getCenter(); }

  public double getRadius() { return options.getRadius(); }

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void remove() { map.removed(this); }
}
