// Stand-in for play-services-maps' com.google.android.gms.maps.UiSettings: the served one forwards to a
// Google Play services delegate, which is not here; this one keeps the switches.
package com.google.android.gms.maps;

/** The map's gesture and control switches, all on at first as on a new map. */
public final class UiSettings {
  private boolean myLocationButton = true;
  private boolean compass = true;
  private boolean rotateGestures = true;
  private boolean scrollGestures = true;
  private boolean tiltGestures = true;
  private boolean zoomGestures = true;
  private boolean mapToolbar = true;
  private boolean zoomControls = true;

  UiSettings() {}

  public boolean isMyLocationButtonEnabled() { return myLocationButton; }

  public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

  public boolean isCompassEnabled() { return compass; }

  public void setCompassEnabled(boolean enabled) { compass = enabled; }

  public boolean isRotateGesturesEnabled() { return rotateGestures; }

  public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

  public boolean isScrollGesturesEnabled() { return scrollGestures; }

  public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }

  public boolean isTiltGesturesEnabled() { return tiltGestures; }

  public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }

  public boolean isZoomGesturesEnabled() { return zoomGestures; }

  public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }

  public boolean isMapToolbarEnabled() { return mapToolbar; }

  public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }

  public boolean isZoomControlsEnabled() { return zoomControls; }

  public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
