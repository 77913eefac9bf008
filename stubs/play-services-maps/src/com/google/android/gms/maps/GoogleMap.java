// Stand-in for play-services-maps' com.google.android.gms.maps.GoogleMap: the served class forwards every
// call to a map that Google Play services draws, which is not here. This one records what the app and
// android-maps-utils put on it (markers, polygons, camera, listeners, info window) and answers at once.
package com.google.android.gms.maps;

import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * A map that records instead of drawing. Tests read {@link #lastCreated()}, the lists of
 * {@link #getMarkers()} and {@link #getPolygons()}, {@link #getCameraPosition()},
 * {@link #isMyLocationEnabled()} and {@link #getInfoWindowView()}, and play the user with
 * {@link #clickMarker}, {@link #clickInfoWindow} and {@link #clickPolygon}.
 */
public class GoogleMap {
  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  public interface OnInfoWindowLongClickListener {
    void onInfoWindowLongClick(Marker marker);
  }

  public interface OnMarkerDragListener {
    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
  }

  public interface OnPolygonClickListener {
    void onPolygonClick(Polygon polygon);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  private static volatile GoogleMap lastCreated;

  private final MapView view;
  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private final List<Polygon> polygons = new ArrayList<>();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
  private float minZoom = 2f;
  private float maxZoom = 21f;
  private boolean myLocationEnabled;
  private InfoWindowAdapter infoWindowAdapter;
  private Marker infoWindowMarker;
  private View infoWindowView;
  private OnMarkerClickListener onMarkerClick;
  private OnInfoWindowClickListener onInfoWindowClick;
  private OnInfoWindowLongClickListener onInfoWindowLongClick;
  private OnMarkerDragListener onMarkerDrag;
  private OnPolygonClickListener onPolygonClick;
  private OnCameraIdleListener onCameraIdle;

  GoogleMap(MapView view) {
    this.view = view;
    lastCreated = this;
  }

  /** The map that a MapView made last (tests reach the map of a screen through it). */
  public static GoogleMap lastCreated() {
    return lastCreated;
  }

  public final Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(this, options);
    markers.add(marker);
    return marker;
  }

  public final Polygon addPolygon(PolygonOptions options) {
    Polygon polygon = new Polygon(options);
    polygons.add(polygon);
    return polygon;
  }

  /** Nothing is drawn and nothing reads lines back, so the line is not kept. */
  public final Polyline addPolyline(PolylineOptions options) {
    return new Polyline();
  }

  /** Removes every marker and shape. */
  public final void clear() {
    for (Marker marker : new ArrayList<>(markers)) marker.remove();
    polygons.clear();
  }

  /** The markers on the map now, in the order they were added. */
  public List<Marker> getMarkers() {
    return new ArrayList<>(markers);
  }

  public List<Polygon> getPolygons() {
    return new ArrayList<>(polygons);
  }

  /** Called by Marker.remove. */
  public void removed(Marker marker) {
    if (marker == infoWindowMarker) {
      infoWindowMarker = null;
      infoWindowView = null;
    }
    markers.remove(marker);
  }

  public final CameraPosition getCameraPosition() {
    return camera;
  }

  /** Moves the camera at once and then reports the camera idle to the listener. */
  public final void moveCamera(CameraUpdate update) {
    float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
    camera = new CameraPosition(update.target, Math.max(minZoom, Math.min(maxZoom, zoom)), camera.tilt, camera.bearing);
    if (onCameraIdle != null) onCameraIdle.onCameraIdle();
  }

  /** As moveCamera: the animation ends at once. */
  public final void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public final Projection getProjection() {
    float density = density();
    return new Projection(camera, widthPx() / density, heightPx() / density);
  }

  public final UiSettings getUiSettings() {
    return uiSettings;
  }

  /** Nothing is drawn, so the style is not kept. */
  public boolean setMapStyle(MapStyleOptions style) {
    return true;
  }

  public void setMinZoomPreference(float zoom) {
    minZoom = zoom;
  }

  public void setMaxZoomPreference(float zoom) {
    maxZoom = zoom;
  }

  public final void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public final boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    infoWindowAdapter = adapter;
  }

  public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
    onMarkerClick = listener;
  }

  public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    onInfoWindowClick = listener;
  }

  public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    onInfoWindowLongClick = listener;
  }

  public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
    onMarkerDrag = listener;
  }

  public final void setOnPolygonClickListener(OnPolygonClickListener listener) {
    onPolygonClick = listener;
  }

  public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
    onCameraIdle = listener;
  }

  /** Called by Marker.showInfoWindow: the adapter's window (or contents) becomes the shown view. */
  public void showInfoWindow(Marker marker) {
    View window = null;
    if (infoWindowAdapter != null) {
      window = infoWindowAdapter.getInfoWindow(marker);
      if (window == null) window = infoWindowAdapter.getInfoContents(marker);
    }
    infoWindowMarker = marker;
    infoWindowView = window;
  }

  /** The marker whose info window is open, or null. */
  public Marker getInfoWindowMarker() {
    return infoWindowMarker;
  }

  /** The view the info window adapter gave for the open window (null when open without an adapter). */
  public View getInfoWindowView() {
    return infoWindowView;
  }

  /** A tap on a marker: the listener first; unless it consumes the tap, the window opens and the camera centres. */
  public void clickMarker(Marker marker) {
    if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return;
    if (marker.getTitle() != null || infoWindowAdapter != null) marker.showInfoWindow();
    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
  }

  /** A tap on the open info window of a marker. */
  public void clickInfoWindow(Marker marker) {
    if (onInfoWindowClick != null) onInfoWindowClick.onInfoWindowClick(marker);
  }

  /** A tap on a polygon; only clickable polygons report it. */
  public void clickPolygon(Polygon polygon) {
    if (polygon.isClickable() && onPolygonClick != null) onPolygonClick.onPolygonClick(polygon);
  }

  private float density() {
    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
    return metrics.density > 0 ? metrics.density : 1f;
  }

  private int widthPx() {
    return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
  }

  private int heightPx() {
    return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
  }
}
