// Stand-in for play-services-maps' com.google.android.gms.maps.model.Polyline: the served line forwards to a
// Google Play services delegate, which is not here; this one keeps its options on the recording GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.List;

/** A polyline of a {@link GoogleMap} stand-in. */
public final class Polyline {
  private final GoogleMap map;
  private final String id;
  private final PolylineOptions options;
  private Object tag;

  public Polyline(GoogleMap map, String id, PolylineOptions options) {
    this.map = map;
    this.id = id;
    this.options = options;
  }

  public String getId() { return id; }

  public List<LatLng> getPoints() { return options.getPoints(); }

  public int getColor() { return options.getColor(); }

  public float getWidth() { return options.getWidth(); }

  public List<PatternItem> getPattern() { return options.getPattern(); }

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void remove() { map.removed(this); }
}
