/*
 * Builds a fresh high-accuracy location request on each call, with updates every 10 s and no more
 * often than every 5 s.
 */
package hu.peltafen.onkormanyzatom.view.add_problem

import com.google.android.gms.location.LocationRequest

object AddProblemLocationRequest : () -> LocationRequest {
  override fun invoke(): LocationRequest {
    return LocationRequest.create().apply {
      interval = 10000
      fastestInterval = 5000
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
  }
}
