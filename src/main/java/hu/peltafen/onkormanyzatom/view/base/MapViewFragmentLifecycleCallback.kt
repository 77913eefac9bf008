package hu.peltafen.onkormanyzatom.view.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Forwards the lifecycle of every [MapViewProvider] fragment to its map view, as MapView requires.
 * Registered recursively on the activities that host maps.
 */
object MapViewFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {

    private val Fragment.mapView get() = (this as? MapViewProvider)?.getMapView()

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        f.mapView?.onCreate(savedInstanceState?.getBundle(MAP_STATE))
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        f.mapView?.onStart()
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        f.mapView?.onResume()
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        f.mapView?.onPause()
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        f.mapView?.onStop()
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        // The fragment's view may already be gone when the state is saved from the back stack.
        if (f.view == null) return
        f.mapView?.let { map -> outState.putBundle(MAP_STATE, Bundle().also { map.onSaveInstanceState(it) }) }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        f.mapView?.onDestroy()
    }

    private const val MAP_STATE = "map_view_state"
}
