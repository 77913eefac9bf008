// Stand-in for play-services-maps' com.google.android.gms.maps.MapView: the served view draws the map in
// Google Play services, which is not here; under Robolectric its onCreate throws (no Play services version
// in the manifest) and getMapAsync never calls back.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * An empty view holding one recording {@link GoogleMap}. As with the real view, the map exists from
 * onCreate on: getMapAsync calls back at once after onCreate, and callbacks asked for before it are
 * answered in onCreate.
 */
public class MapView extends FrameLayout {
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private GoogleMap map;

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    if (map == null) pending.add(callback);
    else callback.onMapReady(map);
  }

  public void onCreate(Bundle savedInstanceState) {
    if (map == null) map = new GoogleMap(this);
    for (OnMapReadyCallback callback : new ArrayList<>(pending)) callback.onMapReady(map);
    pending.clear();
  }

  public void onStart() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onDestroy() {}

  public void onLowMemory() {}

  public void onSaveInstanceState(Bundle outState) {}
}
