// Stand-in for play-services-maps' com.google.android.gms.maps.model.Polygon: the served polygon forwards to
// a Google Play services delegate, which is not here; this one keeps its options on the recording GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.List;

/** A polygon of a {@link GoogleMap} stand-in. */
public final class Polygon {
  private final GoogleMap map;
  private final String id;
  private final PolygonOptions options;
  private Object tag;

  public Polygon(GoogleMap map, String id, PolygonOptions options) {
    this.map = map;
    this.id = id;
    this.options = options;
  }

  public String getId() { return id; }

  public List<LatLng> getPoints() { return options.getPoints(); }

  public int getFillColor() { return options.getFillColor(); }

  public int getStrokeColor() { return options.getStrokeColor(); }

  public float getStrokeWidth() { return options.getStrokeWidth(); }

  public boolean isClickable() { return options.isClickable(); }

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void remove() { map.removed(this); }
}
