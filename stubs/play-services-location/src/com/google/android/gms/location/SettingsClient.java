// Stand-in for play-services-location's com.google.android.gms.location.SettingsClient: the served client
// asks Google Play services, which is not here, and its tasks only fail. This one reads whether Android's
// location (GPS or network) is switched on.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Checks the device's location settings. */
public class SettingsClient {
  private final Context context;

  SettingsClient(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Succeeds when location is on and GPS or the network provider is enabled; otherwise fails with a
   * ResolvableApiException whose resolution opens the system location settings.
   */
  public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    if (manager.isLocationEnabled() && (gps || network)) {
      LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
      return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
    }
    PendingIntent settings = PendingIntent.getActivity(context, 0,
        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
    return Tasks.forException(new ResolvableApiException(
        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", settings)));
  }
}
