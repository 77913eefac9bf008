// Stand-in for play-services-location's com.google.android.gms.location.FusedLocationProviderClient: the
// served client asks Google Play services, which is not here, and its tasks only fail. This one gets the fixes of
// Android's LocationManager (GPS for high accuracy, the network provider always).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Location updates, delivered as LocationResults on the caller's looper. */
public class FusedLocationProviderClient {
  private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
  private final LocationManager manager;

  FusedLocationProviderClient(Context context) {
    manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * Registers the callback (replacing an earlier registration of it). A fix already known is delivered
   * first, as the fused provider hands out a recent location at once.
   */
  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    removeLocationUpdates(callback);
    LocationListener listener =
        location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    listeners.put(callback, listener);
    for (String provider : manager.getAllProviders()) {
      boolean wanted = LocationManager.NETWORK_PROVIDER.equals(provider)
          || LocationManager.GPS_PROVIDER.equals(provider) && request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
      if (wanted) manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, looper);
    }
    Location last = lastKnown();
    if (last != null) {
      new Handler(looper).post(() -> {
        if (listeners.get(callback) == listener) listener.onLocationChanged(last);
      });
    }
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    LocationListener listener = listeners.remove(callback);
    if (listener != null) manager.removeUpdates(listener);
    return Tasks.forResult(null);
  }

  /** The newest fix any provider knows, or null. */
  private Location lastKnown() {
    Location best = null;
    for (String provider : manager.getAllProviders()) {
      Location location = manager.getLastKnownLocation(provider);
      if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
    }
    return best;
  }
}
