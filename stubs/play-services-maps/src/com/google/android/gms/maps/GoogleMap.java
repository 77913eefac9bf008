// Stand-in for play-services-maps' com.google.android.gms.maps.GoogleMap: the served class forwards every
// call to a map that Google Play services draws, which is not here. This one records what the app and
// android-maps-utils put on it (markers, shapes, camera, style, listeners, info window) and answers at once.
package com.google.android.gms.maps;

import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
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
 * {@link #getMarkers()}, {@link #getPolygons()}, {@link #getPolylines()}, {@link #getCircles()},
 * {@link #getCameraPosition()}, {@link #getMapStyle()} and {@link #getInfoWindowView()}, and play the user
 * with {@link #clickMarker}, {@link #clickInfoWindow}, {@link #clickPolygon} and {@link #clickMap}.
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

  public interface OnMapClickListener {
    void onMapClick(LatLng point);
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  private static volatile GoogleMap lastCreated;

  private final MapView view;
  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private final List<Polygon> polygons = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private final List<Circle> circles = new ArrayList<>();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
  private float minZoom = 2f;
  private float maxZoom = 21f;
  private MapStyleOptions mapStyle;
  private boolean myLocationEnabled;
  private int nextId;
  private InfoWindowAdapter infoWindowAdapter;
  private Marker infoWindowMarker;
  private View infoWindowView;
  private OnMarkerClickListener onMarkerClick;
  private OnInfoWindowClickListener onInfoWindowClick;
  private OnInfoWindowLongClickListener onInfoWindowLongClick;
  private OnMarkerDragListener onMarkerDrag;
  private OnPolygonClickListener onPolygonClick;
  private OnMapClickListener onMapClick;
  private OnCameraMoveListener onCameraMove;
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
    Marker marker = new Marker(this, "m" + nextId++, options);
    markers.add(marker);
    return marker;
  }

  public final Polygon addPolygon(PolygonOptions options) {
    Polygon polygon = new Polygon(this, "pg" + nextId++, options);
    polygons.add(polygon);
    return polygon;
  }

  public final Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(this, "pl" + nextId++, options);
    polylines.add(polyline);
    return polyline;
  }

  public final Circle addCircle(CircleOptions options) {
    Circle circle = new Circle(this, "ci" + nextId++, options);
    circles.add(circle);
    return circle;
  }

  /** Removes every marker and shape. */
  public final void clear() {
    for (Marker marker : new ArrayList<>(markers)) marker.remove();
    polygons.clear();
    polylines.clear();
    circles.clear();
  }

  /** The markers on the map now, in the order they were added. */
  public List<Marker> getMarkers() {
    return new ArrayList<>(markers);
  }

  public List<Polygon> getPolygons() {
    return new ArrayList<>(polygons);
  }

  public List<Polyline> getPolylines() {
    return new ArrayList<>(polylines);
  }

  public List<Circle> getCircles() {
    return new ArrayList<>(circles);
  }

  /** Called by Marker.remove and the shapes' remove. */
  public void removed(Object mapObject) {
    if (mapObject == infoWindowMarker) hideInfoWindow((Marker) mapObject);
    markers.remove(mapObject);
    polygons.remove(mapObject);
    polylines.remove(mapObject);
    circles.remove(mapObject);
  }

  public final CameraPosition getCameraPosition() {
    return camera;
  }

  /** Moves the camera at once and then reports the camera move and idle to the listeners. */
  public final void moveCamera(CameraUpdate update) {
    LatLng target = update.target != null ? update.target : camera.target;
    float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
    if (update.bounds != null) {
      float density = density();
      target = update.bounds.getCenter();
      zoom = Projection.zoomToFit(update.bounds,
          (widthPx() - 2 * update.padding) / density, (heightPx() - 2 * update.padding) / density);
    }
    camera = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, zoom)), camera.tilt, camera.bearing);
    if (onCameraMove != null) onCameraMove.onCameraMove();
    if (onCameraIdle != null) onCameraIdle.onCameraIdle();
  }

  /** As moveCamera: the animation ends at once. */
  public final void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
    moveCamera(update);
    if (callback != null) callback.onFinish();
  }

  public final Projection getProjection() {
    float density = density();
    return new Projection(camera, widthPx() / density, heightPx() / density);
  }

  public final UiSettings getUiSettings() {
    return uiSettings;
  }

  public boolean setMapStyle(MapStyleOptions style) {
    mapStyle = style;
    return true;
  }

  /** The style last set, or null. */
  public MapStyleOptions getMapStyle() {
    return mapStyle;
  }

  public void setMinZoomPreference(float zoom) {
    minZoom = zoom;
  }

  public void setMaxZoomPreference(float zoom) {
    maxZoom = zoom;
  }

  public final float getMinZoomLevel() {
    return minZoom;
  }

  public final float getMaxZoomLevel() {
    return maxZoom;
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

  public final void setOnMapClickListener(OnMapClickListener listener) {
    onMapClick = listener;
  }

  public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
    onCameraMove = listener;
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

  public void hideInfoWindow(Marker marker) {
    if (infoWindowMarker != marker) return;
    infoWindowMarker = null;
    infoWindowView = null;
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

  /** A tap on the map away from markers and shapes: closes the info window. */
  public void clickMap(LatLng point) {
    if (infoWindowMarker != null) hideInfoWindow(infoWindowMarker);
    if (onMapClick != null) onMapClick.onMapClick(point);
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
