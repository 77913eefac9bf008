/*
 * Shows the places from the activity-scoped SmartMapViewModel both as clustered markers on a
 * Google map and as a RecyclerView list, with a ViewSwitcher swapping between them. Every
 * cityCards emission feeds the adapter and the ClusterManager. The map arrives asynchronously, so
 * showOnMap does nothing until setupMap has built the manager, and setupMap then renders the value
 * that is already there. Location updates start in onResume once permission is granted and stop in
 * onPause. Each fix is written to the view model, which recomputes distances and ordering. Tapping
 * an info window or a list row launches the detail contract, and a non-empty answer reloads the
 * places.
 */
package hu.peltafen.onkormanyzatom.view.smart_map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.databinding.FragmentSmartMapBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewProvider
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.base.onToolbarExtraChanged
import hu.peltafen.onkormanyzatom.view.custom.MapInfoWindowAdapter
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.smart_map_cluster.SmartMapClusterFragment
import hu.peltafen.onkormanyzatom.view.smart_map_detail.SmartMapDetailContract
import hu.peltafen.onkormanyzatom.view.smart_map_filter.SmartMapFilterFragment

/**
 * The places of the city on a clustered map or as a searchable list. The filter (toolbar extra)
 * and a tapped cluster's list are added over this screen; a place's info window or list row opens
 * its detail. When the smart map opens, the filter comes first.
 */
class SmartMapFragment : BaseFragment<FragmentSmartMapBinding>(), MapViewProvider, ToolbarExtraProvider,
    OnItemClickListener<Any> {

    private val viewModel by activityViewModels<SmartMapViewModel>()

    private val adapter by lazy { CityCardAdapter(this) }

    /**
     * This stays null until the map is ready, and showOnMap relies on that to skip rendering.
     */
    private var clusterManager: ClusterManager<CityCard>? = null

    private var map: GoogleMap? = null

    /**
     * switchView toggles this between 0 and 1, and it must stay in step with the ViewSwitcher's
     * visible child.
     */
    private var viewType = 0 // 0 - map, 1 - list

    /**
     * It is set before the first request or rationale dialog, so later onResume calls do not ask
     * again for as long as this fragment instance lives.
     */
    private var permissionAsked = false

    private val detailLauncher = registerForActivityResult(SmartMapDetailContract()) {
        // A changed favourite or a redeemed card: the places are read again
        if (!it.isNullOrEmpty()) viewModel.fetchCityCards()
    }

    /**
     * A grant starts the updates at once. A denial does nothing more, because permissionAsked is
     * already set.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) startLocationUpdates()
    }

    /**
     * It is lazy because requireContext is not usable while the fragment is being constructed.
     */
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(requireContext()) }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // lastLocation can be null. Each non-null fix goes through the view model's setter,
            // which applies the filter again.
            result.lastLocation?.let { viewModel.location = it }
        }
    }

    override fun getMapView(): MapView = binding.map

    override fun getLayoutResId() = R.layout.fragment_smart_map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter is only added on first creation. A recreated screen gets its filter back with
        // the restored fragment state instead of a second copy.
        if (savedInstanceState == null) {
            launchWhenResumed { addFragment(SmartMapFilterFragment.newInstance(true), SmartMapFilterFragment.TAG) }
        }
        onDefault { Stat.sendStat(Stat.Type.MAP) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = SpaceItemDecoration()
        // The callback comes later, so cards can reach the observer before the map exists.
        binding.map.getMapAsync { setupMap(it) }
        binding.viewSwitch.setOnClickListener { switchView() }
        binding.sortBtn.setOnClickListener {
            // The sortByDistance setter filters again, so the list re-sorts through the cityCards
            // observer. The icon shows the current mode.
            viewModel.sortByDistance = !viewModel.sortByDistance
            binding.sortBtn.setImageResource(
                if (viewModel.sortByDistance) R.drawable.ic_sort_distance_revert else R.drawable.ic_sort_distance
            )
        }
        binding.searchView.queryHint = getString(R.string.smart_map_search_hint)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting is not handled here, because filtering already follows every keystroke.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text becomes an empty query, which matches every place.
                viewModel.query = newText.orEmpty()
                return true
            }
        })
        // One emission updates both views, so the list and the markers always show the same
        // filtered places.
        viewModel.cityCards.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            showOnMap(it)
        }
        // The screens added over the map hide or change the toolbar extra; it is set back when the
        // map is on top again (the host leaves it to the smart map screens)
        viewModel.openOverlays.observe(viewLifecycleOwner) { if (it == 0) onToolbarExtraChanged(this) }
        // Only a failure needs handling here, because a successful load already arrives through
        // cityCards.
        viewModel.fetchCityCards { result -> result.exceptionOrNull()?.let { resolveNetworkError(it) } }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the permission dialog, so a fresh
        // grant is picked up.
        checkPermission()
    }

    override fun onPause() {
        // Updates are removed before super.onPause, so no fix reaches the view model while the
        // screen is paused.
        locationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    @SuppressLint("MissingPermission")
    private fun setupMap(googleMap: GoogleMap) {
        map = googleMap
        // Removes whatever was drawn on the map before the new cluster manager takes it over.
        googleMap.clear()
        // If the style fails to load, the map keeps its default look.
        runCatching { googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)) }
        // The camera only moves when the config has settings for "smart_map". Otherwise the map
        // keeps its default position.
        ConfigDBHelper.getMapSettings("smart_map")?.let {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it.center, it.zoomLevel))
        }
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        // Enabling the my-location layer without the permission throws a SecurityException, which
        // is why this check and the lint suppression are both here.
        if (hasLocationPermission()) googleMap.isMyLocationEnabled = true

        val manager = ClusterManager<CityCard>(requireContext(), googleMap)
        // The !! throws if the marker drawable cannot be loaded.
        val marker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker)!!.toBitmap()
        manager.renderer = CityCardRenderer(requireContext(), googleMap, manager, BitmapDescriptorFactory.fromBitmap(marker))
        manager.markerCollection.setInfoWindowAdapter(MapInfoWindowAdapter(requireContext()))
        manager.setOnClusterItemInfoWindowClickListener { detailLauncher.launch(it) }
        // Returning true marks the cluster click as handled, so the map's default marker-click
        // behaviour does not follow the opened list.
        manager.setOnClusterClickListener {
            addFragment(SmartMapClusterFragment.newIntance(it.items), SmartMapClusterFragment.TAG)
            true
        }
        // Regrouped whenever the camera stops (zoom)
        googleMap.setOnCameraIdleListener(manager)
        clusterManager = manager
        // Renders cards that arrived before the map was ready.
        viewModel.cityCards.value?.let { showOnMap(it) }
    }

    private fun showOnMap(cards: List<CityCard>) {
        // A null manager means the map is not ready yet. setupMap renders the current value once
        // it is.
        val manager = clusterManager ?: return
        // Clearing before adding replaces the whole marker set on each emission, so filtered-out
        // places disappear.
        manager.clearItems()
        // A place without coordinates is only listed
        manager.addItems(cards.filter { it.lat != null && it.lng != null })
        manager.cluster()
    }

    private fun switchView() {
        // The value flips between map and list: 0 becomes 1, and 1 becomes 0.
        viewType = 1 - viewType
        binding.switchIcon.setImageResource(if (viewType == 1) R.drawable.ic_map else R.drawable.ic_list)
        // This assumes the map is the first child of the ViewSwitcher and the list the second.
        if (viewType == 1) binding.viewSwitcher.showNext() else binding.viewSwitcher.showPrevious()
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /** Asks for the location once per screen; the map works without it (no position, no distances). */
    private fun checkPermission() {
        when {
            // With the permission already granted, updates restart on every resume, matching their
            // removal in onPause.
            hasLocationPermission() -> startLocationUpdates()
            permissionAsked -> Unit
            // When a rationale is due, the system dialog is only launched if the user answers
            // positively.
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                permissionAsked = true
                showActionDialog(requireContext(), message = R.string.smart_map_permission_rationale) {
                    if (it == DialogReaction.POSITIVE) permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            else -> {
                permissionAsked = true
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // The map can still be null here. In that case setupMap turns the layer on itself through
        // hasLocationPermission.
        map?.isMyLocationEnabled = true
        // High-accuracy fixes come every 10 seconds (10_000 ms). They are delivered on the main
        // looper because the view model's setter ends in a LiveData setValue, which requires the
        // main thread.
        locationClient.requestLocationUpdates(
            LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10_000).build(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onItemClick(item: Any) {
        // The list only holds CityCards, and any other item would fail this cast.
        detailLauncher.launch(item as CityCard)
    }

    override fun getExtraIcon(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter)

    override fun onExtraClick() {
        // Opened from the toolbar, the filter is created without the true argument passed on first
        // open.
        addFragment(SmartMapFilterFragment.newInstance(), SmartMapFilterFragment.TAG)
    }

    /**
     * MapView needs the fragment's low-memory callback forwarded to it.
     */
    override fun onLowMemory() {
        binding.map.onLowMemory()
        super.onLowMemory()
    }

    companion object {
        fun newInstance() = SmartMapFragment()
    }
}
