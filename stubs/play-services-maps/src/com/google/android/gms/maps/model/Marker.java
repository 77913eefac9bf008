// Stand-in for play-services-maps' com.google.android.gms.maps.model.Marker: the served marker forwards to a
// Google Play services delegate, which is not here; this one keeps its state on the recording GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A marker of a {@link GoogleMap} stand-in, with the members the app and android-maps-utils use. Nothing
 * is drawn, so the icon, z-index and visibility that android-maps-utils sets are not kept.
 */
public class Marker {
  private final GoogleMap map;
  private LatLng position;
  private String title;
  private String snippet;
  private Object tag;

  public Marker(GoogleMap map, MarkerOptions options) {
    this.map = map;
    position = options.getPosition();
    title = options.getTitle();
    snippet = options.getSnippet();
  }

  public LatLng getPosition() { return position; }

  public void setPosition(LatLng position) { this.position = position; }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public String getSnippet() { return snippet; }

  public void setSnippet(String snippet) { this.snippet = snippet; }

  public void setIcon(BitmapDescriptor icon) {}

  public void setZIndex(float zIndex) {}

  public void setVisible(boolean visible) {}

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void showInfoWindow() { map.showInfoWindow(this); }

  public boolean isInfoWindowShown() { return map.getInfoWindowMarker() == this; }

  public void remove() { map.removed(this); }
}
