// Stand-in for play-services-maps' com.google.android.gms.maps.model.Marker: the served marker forwards to a
// Google Play services delegate, which is not here; this one keeps its state on the recording GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** A marker of a {@link GoogleMap} stand-in, with the members the app and android-maps-utils use. */
public class Marker {
  private final GoogleMap map;
  private final String id;
  private LatLng position;
  private String title;
  private String snippet;
  private BitmapDescriptor icon;
  private float zIndex;
  private boolean visible;
  private Object tag;

  public Marker(GoogleMap map, String id, MarkerOptions options) {
    this.map = map;
    this.id = id;
    position = options.getPosition();
    title = options.getTitle();
    snippet = options.getSnippet();
    icon = options.getIcon();
    zIndex = options.getZIndex();
    visible = options.isVisible();
  }

  public String getId() { return id; }

  public LatLng getPosition() { return position; }

  public void setPosition(LatLng position) { this.position = position; }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public String getSnippet() { return snippet; }

  public void setSnippet(String snippet) { this.snippet = snippet; }

  /** The icon given in the options or set later (null: the default pin). */
  public BitmapDescriptor getIcon() { return icon; }

  public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

  public float getZIndex() { return zIndex; }

  public void setZIndex(float zIndex) { this.zIndex = zIndex; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void showInfoWindow() { map.showInfoWindow(this); }

  public void hideInfoWindow() { map.hideInfoWindow(this); }

  public boolean isInfoWindowShown() { return map.getInfoWindowMarker() == this; }

  public void remove() { map.removed(this); }
}
