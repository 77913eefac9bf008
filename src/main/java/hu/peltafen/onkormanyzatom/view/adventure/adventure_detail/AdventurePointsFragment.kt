package hu.peltafen.onkormanyzatom.view.adventure.adventure_detail

import android.animation.ValueAnimator
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.ClusterManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.AdventuresDBHelper
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePointsBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PointContract
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewProvider
import hu.peltafen.onkormanyzatom.view.custom.MapInfoWindowAdapter
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import io.ticofab.androidgpxparser.parser.domain.Gpx

/**
 * Fragment for rendering points page.
 */
class AdventurePointsFragment : BaseFragment<FragmentAdventurePointsBinding>(), MapViewProvider,
    OnItemClickListener<Point>, OnMapReadyCallback {

    private lateinit var clusterManager: ClusterManager<Point>
    private lateinit var map: GoogleMap
    private val thumbDrawable: TransitionDrawable by lazy {
        TransitionDrawable(
            arrayOf(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_list),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_outline)
            )
        )
    }

    private val pointsAdapter: AdventurePointsAdapter by lazy { AdventurePointsAdapter(this) }
    private val viewModel: AdventureViewModel by activityViewModels()

    /**
     * Currently shown view: 0 is the points list, 1 is the map.
     */
    private var viewType = 0

    /**
     * Runs when the point screen returns. The list and clusters are refreshed only when the result
     * is true and a point was pending. currentPoint is reset to -1 either way, so a stale id never
     * triggers a later refresh.
     */
    private val pointResult = registerForActivityResult(PointContract()) {
        if (it && currentPoint != -1L) {
            pointsAdapter.notifyDataSetChanged()
            onClusterChanged()
        }
        currentPoint = -1L
    }
    /**
     * -1 means no point screen is pending.
     */
    private var currentPoint = -1L

    /**
     * Method to provide a [MapView] to the lifecycle manager.
     * @return [MapView] instance.
     */
    override fun getMapView(): MapView = binding.map

    /**
     * Method to provide the layout ID to inflate in this fragment.
     * @return Layout id to use in this [BaseFragment] it always must be a positive value.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_adventure_points


    companion object {
        /**
         * Fragment identification tag.
         */
        const val TAG = "PointsFragment"

        /**
         * Padding for the camera bounds.
         */
        const val BOUND_PADDING = 100

        /**
         * Method to easily request a new instance of this fragment.
         * @return a new instance of [AdventurePointsFragment]
         */
        fun newInstance(): AdventurePointsFragment {
            return AdventurePointsFragment()
        }


    }




    /**
     * Method to override the parent's behaviour to adapt the layout when the system window inset
     * modifies.
     * Here the [FragmentAdventurePointsBinding.switchContainer] and the [FragmentAdventurePointsBinding.recyclerView]
     * bottom margins are modified accordingly the new system bars' sizes.
     * @param insets the new [WindowInsetsCompat]
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        val switchContainer = binding.switchContainer
        // If the container is already laid out with no layout pending, the margin is applied at
        // once. Otherwise it waits for the next layout pass. Either way the margin is the bottom
        // system inset plus 16dp, e.g. a 48px bar plus 32px at density 2 gives 80px.
        if (ViewCompat.isLaidOut(switchContainer) && !switchContainer.isLayoutRequested) {
            (switchContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.bottomMargin = getSystemBottom(insets) + getDp16()
                switchContainer.layoutParams = lp
            }
        } else {
            switchContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    p0: View?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                    p4: Int,
                    p5: Int,
                    p6: Int,
                    p7: Int,
                    p8: Int
                ) {
                    // The listener removes itself first, so it runs once per inset change.
                    // Reassigning layoutParams below requests another layout, which would
                    // otherwise call it again.
                    switchContainer.removeOnLayoutChangeListener(this)
                    val lp = switchContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                    lp.bottomMargin = getSystemBottom(insets) + getDp16()
                    switchContainer.layoutParams = lp
                }
            })
        }

        val recyclerView = binding.recyclerView
        // This cast is unchecked, so the layout must give the list MarginLayoutParams or this
        // throws. The list's margin only clears the system bar, with no extra 16dp.
        val lp = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = getSystemBottom(insets)
        recyclerView.layoutParams = lp
    }

    /**
     * Method to modify the fragment's view after it has been created.
     * @param view the view has been created
     * @param savedInstanceState state of the view if it has been saved.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is bound before setupAdapter submits the list.
        binding.setAdapter(pointsAdapter)
        setupViews()
        observeData()
        setupAdapter()
    }

    /**
     * Initialises the view's components.
     */
    private fun setupViews() {
        // onMapReady runs later, so map and clusterManager stay uninitialised until then. Code
        // that touches them before that must check first.
        binding.map.getMapAsync(this)
        binding.viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        binding.viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        binding.thumb.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list))

        binding.switchList.setOnClickListener {
            switchToPoints()
        }
        binding.switchMap.setOnClickListener {
            switchToMap()
        }
    }

    /**
     * Observes [AdventureViewModel.getPoints]. Each time a new value has been emitted the related
     * Point will be notified in the [pointsAdapter] and then re-rendered in the [clusterManager].
     */
    private fun observeData() {
        viewModel.points.observe(viewLifecycleOwner) {
            // Only the row of the currently selected point is refreshed. The clusters are always
            // rebuilt.
            if (viewModel.currentPoint != null) {
                it.forEachIndexed { i: Int, point: Point ->
                    if (point.id == viewModel.currentPoint!!.id) {
                        pointsAdapter.notifyItemChanged(i)
                    }
                }
            }
            onClusterChanged()
        }
    }

    /**
     * Initialises the [recyclerView]'s adapter.
     */
    private fun setupAdapter(){
        pointsAdapter.submitList(viewModel.adventure.points)
    }

    /**
     * Switches view from [FragmentAdventurePointsBinding.map] to
     * [FragmentAdventurePointsBinding.recyclerView]
     */
    private fun switchToPoints() {
        // The guard keeps viewType in step with the shown child. An extra showPrevious would cycle
        // the two-child switcher back to the map.
        if(viewType == 0) return
        viewType = 0
        val activity = parentActivity
        if(activity is AdventureDetailActivity )
            activity.showImage()
        binding.recyclerView.scrollToPosition(0)
        binding.viewSwitcher.showPrevious()
        // Slides the thumb from its current x to the left edge over 300 ms. The list icon is set
        // only after the slide ends.
        ValueAnimator.ofFloat(binding.thumb.x, 0f).run {
            duration = 300
            doOnEnd {
                binding.thumb.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list))
            }
            addUpdateListener { valueAnimator->
                binding.thumb.x = valueAnimator.animatedValue as Float
            }
            start()
        }
    }

    /**
     * Switches view from [FragmentAdventurePointsBinding.recyclerView] to
     * [FragmentAdventurePointsBinding.map]
     */
    private fun switchToMap() {
        if(viewType == 1) return
        viewType = 1
        val activity = parentActivity
        if(activity is AdventureDetailActivity )
            activity.showImage(false)
        binding.viewSwitcher.showNext()
        // The target x is the right edge minus the thumb width, e.g. 200px container and 80px
        // thumb gives 120px.
        ValueAnimator.ofFloat(binding.thumb.x, binding.switchContainer.width.toFloat() - binding.thumb.width).run {
            duration = 300
            doOnEnd {
                binding.thumb.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_outline))
            }
            addUpdateListener { valueAnimator->
                binding.thumb.x = valueAnimator.animatedValue as Float
            }
            start()
        }
    }

    /**
     * Callback that is triggered when [GoogleMap] has been initialised.
     * @param map the map to be used.
     * @see [ConfigDBHelper.getMapSettings]
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        val points = viewModel.listPoints

        // Failing to load or apply the style is swallowed, and the map keeps its default style.
        runCatching {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.map_style
                )
            )
        }
        // Any camera position set here is followed by the move to the points' centre below.
        ConfigDBHelper.getMapSettings("problem_report")?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.center, it.zoomLevel))

        }
        val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
        viewModel.listPoints.forEach {
            boundsBuilder.include(it.latLng)
        }
        // build() throws IllegalStateException when nothing was included, so listPoints must not
        // be empty here.
        val bounds: LatLngBounds = boundsBuilder.build()
        // The camera is centred on the points at a fixed zoom of 14. This does not fit the bounds,
        // so distant points may lie off screen.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 14f))
        // This must come after map is assigned, because setupCluster uses it.
        setupCluster()
        viewModel.adventure.gpx?.let {
            viewModel.downloadGPX(requireContext(), it) { gpx: Gpx? ->
                drawGpx(gpx)
            }
        }
    }

    /**
     * Method to draw the GPX data into the map.
     * The points of every track segment, every route and every way point are first collected in
     * an [ArrayList], then when all the data has been collected the points are drawn.
     * @param gpx the GPX input, it might be null, this function exits immediately if it is null.
     */
    private fun drawGpx(gpx: Gpx?) {
        gpx?.let {
            // Everything goes into one list and is drawn as one line: track points, then route
            // points, then way points. The last point of one group therefore joins the first of
            // the next.
            val drawableWayPoints = arrayListOf<LatLng>()
            for (track in it.tracks) {
                for(seg in track.trackSegments){
                    for (point in seg.trackPoints) {
                        drawableWayPoints.add(LatLng(point.latitude, point.longitude))
                    }
                }
            }
            for(route in it.routes){
                for (routePoint in route.routePoints) {
                    drawableWayPoints.add(LatLng(routePoint.latitude, routePoint.longitude))
                }
            }
            for (point in it.wayPoints) {
                drawableWayPoints.add(LatLng(point.latitude, point.longitude))
            }
            //wide path in the dark primary colour
            map.addPolyline(
                PolylineOptions()
                    .addAll(drawableWayPoints)
                    .width(15f)
                    .color(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            )
            //narrower path in the primary colour on top, so it looks "outlined"
            map.addPolyline(
                PolylineOptions()
                    .addAll(drawableWayPoints)
                    .width(6f)
                    .color(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            )
        }
    }

    /**
     * Method to draw the pattern line based on the point's coordinates.
     */
    private fun drawPath() {
        val poly = PolylineOptions()
            .color(ContextCompat.getColor(requireContext(), R.color.adventure_points_poly_color))
            .width(15f)
            .pattern(listOf(Dash(60f), Gap(30f)))
        viewModel.listPoints.forEach {
            poly.add(it.latLng)
        }
        map.addPolyline(poly)
    }

    /**
     * Method to prepare and set up the [ClusterManager] object.Within this method the marker's
     * info window event listener is implemented, which forwards the clicked point to [onItemClick].
     * @see [onClusterChanged]
     */
    private fun setupCluster(){
        clusterManager = ClusterManager(requireContext(), map)

        clusterManager.renderer = PointRenderer(requireContext(), map, clusterManager)

        clusterManager.setOnClusterItemInfoWindowClickListener(this::onItemClick)

        clusterManager.markerCollection.setInfoWindowAdapter(
            MapInfoWindowAdapter(
                requireContext(),
                R.drawable.ic_adventure_point_arrow
            )
        )
        // Returning false leaves the cluster click unconsumed, so the map's default marker
        // handling still runs.
        clusterManager.setOnClusterClickListener {
            return@setOnClusterClickListener false
        }
        // On the map a point opens on the stand-alone point screen
        clusterManager.setOnClusterItemInfoWindowClickListener {
            if (AdventuresDBHelper.isPointFull(it.id)) {
                currentPoint = it.id
                pointResult.launch(viewModel.adventure.id to it.id)
            } else {
                showMessageDialog(requireContext(), null, getString(R.string.error_no_connection))
            }
        }
        // The manager re-clusters whenever the camera stops, so zoom changes regroup the markers.
        map.setOnCameraIdleListener(clusterManager)
        onClusterChanged()
    }

    /**
     * Callback is triggered each time the [ClusterManager]'s data needs to change.
     * Does nothing until the [ClusterManager] has been set up.
     */
    private fun onClusterChanged() {
        // Point updates can arrive before the map is ready. Until then this does nothing, and
        // setupCluster adds the items itself.
        if (::clusterManager.isInitialized) {
            clusterManager.let {
                // Items are cleared before being re-added so none appear twice.
                it.clearItems()
                it.addItems(viewModel.listPoints)
                it.cluster()
            }
        }
    }

    /**
     * Callback is triggered each time a [Point] has been selected, which is then passed to
     * [AdventureDetailActivity] to view more details about the selected point.
     * @param item the selected point details.
     */
    override fun onItemClick(item: Point) {
        // Details open only for points stored in full. The host activity must be an
        // AdventureDetailActivity, or the cast throws.
        if (AdventuresDBHelper.isPointFull(item.id)) {
            AdventuresDBHelper.getPoint(item.id)?.let {
                (activity as AdventureDetailActivity).onItemClick(it)
            }
        } else {
            showMessageDialog(requireContext(), null, getString(R.string.error_no_connection))
        }
    }

    /**
     * Overridden method to pass low memory event into the [MapView].
     */
    override fun onLowMemory() {
        // The low-memory event is passed to the MapView before the fragment's own handling.
        binding.map.onLowMemory()
        super.onLowMemory()
    }
}
