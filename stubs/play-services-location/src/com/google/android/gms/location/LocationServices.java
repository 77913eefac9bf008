// Stand-in for play-services-location's com.google.android.gms.location.LocationServices: the served clients
// talk to Google Play services, which is not here; under Robolectric their tasks only fail. These clients
// read Android's LocationManager instead (Robolectric's ShadowLocationManager lets tests set a location).
package com.google.android.gms.location;

import android.content.Context;

/** Entry point of the location clients. */
public class LocationServices {
  private LocationServices() {}

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }

  public static SettingsClient getSettingsClient(Context context) {
    return new SettingsClient(context);
  }
}
