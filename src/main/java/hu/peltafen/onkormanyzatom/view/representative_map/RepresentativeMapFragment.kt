/*
 * Shows each representative's district either as outlined polygons on a Google map or as a card
 * list, with a button that slides between the two. onViewCreated binds the adapter, wires the
 * views and the view-model observers, then starts the fetch. Map cards reach drawPolys only once
 * the map is ready and the map side is shown. List cards go straight to the adapter. A tap on a
 * polygon or label looks the representative up by id before opening the detail screen, while a tap
 * on a list card opens it directly.
 */
package hu.peltafen.onkormanyzatom.view.representative_map

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.Representative
import hu.peltafen.onkormanyzatom.data.model.RepresentativeMapItem
import hu.peltafen.onkormanyzatom.databinding.FragmentRepresentativeMapBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewProvider
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.representative_detail.RepresentativeDetailActivity

class RepresentativeMapFragment : BaseFragment<FragmentRepresentativeMapBinding>(), MapViewProvider,
    OnItemClickListener<Representative> {

    /**
     * Scoped to the hosting activity, so the fetched cards outlive this fragment's view and are
     * replayed to new observers.
     */
    private val viewModel by activityViewModels<RepresentativeMapViewModel>()

    /**
     * Assigned only inside the getMapAsync callback, so code that may run earlier checks
     * isInitialized first.
     */
    lateinit var map: GoogleMap

    override fun getMapView(): MapView {
        return binding.map
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_representative_map
    }

    /**
     * Changed only by switchView; the map-card observer draws only while this is 0.
     */
    var viewType = 0 // 0 - map, 1 - list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        setupViews()
        observeData()
        // Called after the observers are attached so the results reach them.
        viewModel.fetchRepresentatives()
    }

    val adapter by lazy { RepresentativeAdapter(this) }

    val spaceItemDecoration by lazy { SpaceItemDecoration() }

    private fun setupViews() {
        binding.map.getMapAsync { googleMap ->
            map = googleMap
            setupMap()
        }
        binding.viewSwitch.setOnClickListener { switchView() }
    }

    private fun observeData() {
        // With no item animator, submitList updates apply without change animations.
        binding.cardsRecycler.itemAnimator = null
        viewModel.mapCards.observe(viewLifecycleOwner) { cards ->
            if (this::map.isInitialized && viewType == 0) {
                drawPolys(cards)
            }
        }
        viewModel.listCards.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Read once when the view is created, not observed, so a failure flagged later shows no
        // toast here.
        if (viewModel.hasFailure) {
            Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Keeps the list and the toggle button above the system bars; with a 48 px bottom inset the
     * list margin is 48 and the button margin is dp16 + 48.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.cardsRecycler.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }
        binding.viewSwitch.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = dp16 + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }
    }

    /**
     * showNext and showPrevious assume the map is the switcher's first child and the list its
     * second.
     */
    private fun switchView() {
        when (viewType) {
            //list
            0 -> {
                binding.viewSwitcher.inAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
                binding.viewSwitcher.outAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
                binding.switchIcon.setImageResource(R.drawable.ic_map)
                // Pauses the hidden map so it stops rendering while the list is shown.
                binding.map.onPause()
                viewType = 1
                binding.viewSwitcher.showNext()
            }
            //map
            1 -> {
                binding.viewSwitcher.inAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
                binding.viewSwitcher.outAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
                binding.switchIcon.setImageResource(R.drawable.ic_list)
                viewType = 0
                binding.viewSwitcher.showPrevious()
                binding.map.onResume()
                // Redraws from the latest cards once the map is ready; if none have arrived yet,
                // the observer draws them later.
                if (this::map.isInitialized) {
                    viewModel.mapCards.value?.let { drawPolys(it) }
                }
            }
        }
    }

    private fun setupMap() {
        // Any failure loading or applying the style is swallowed, and the map keeps its default
        // look.
        runCatching {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.map_style
                )
            )
        }
        // With no stored settings the camera stays at the map's default position.
        ConfigDBHelper.getRepresentativeSettings("representative")?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.center, it.zoomLevel))
        }
        map.uiSettings.isRotateGesturesEnabled = false
        // Zoom is held between 12.5 and 16.
        map.setMinZoomPreference(12.5f)
        map.setMaxZoomPreference(16f)
        map.uiSettings.isMyLocationButtonEnabled = false
        // Covers cards that arrived before the map was ready; an empty list is skipped and left to
        // the observer.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (viewModel.mapCards.value?.isNotEmpty() == true) {
                drawPolys(viewModel.mapCards.value ?: listOf())
            }
        }
        // Polygons and text markers both carry the representative id as a Long tag, so either
        // opens the same detail.
        map.setOnPolygonClickListener {
            it.tag?.let { id -> getDetailById(id as Long) }
        }
        map.setOnMarkerClickListener {
            // Returning true consumes the click, so the map's default marker behaviour does not
            // run.
            it.tag?.let { id -> getDetailById(id as Long) }
            true
        }
    }

    /**
     * If no card has coordinates, switchView is called, which from map mode moves to the list, and
     * the toggle is hidden so the user stays on the list.
     */
    private fun drawPolys(cardData: List<RepresentativeMapItem>) {
        var hasData = false
        cardData.forEach {
            if (it.coordinates != null) {
                hasData = true
            }
        }
        if (!hasData) {
            switchView()
            binding.viewSwitch.visibility = View.GONE
            return
        }

        // Removes earlier polygons and labels so that repeated emissions do not stack drawings.
        map.clear()

        cardData.forEach { card ->
            val id : Long = card.representative?.id?:-1L
            val name = card.name
            var nameCoordinates : LatLng? = null
            // An explicit label position is used only when both latitude and longitude are
            // present; otherwise each ring's bounding-box centre is used.
            if (card.nameDisplayLat != null && card.nameDisplayLng != null) {
                nameCoordinates = LatLng(card.nameDisplayLat!!, card.nameDisplayLng!!)
            }

            val poly = PolygonOptions()
                .clickable(true)
                .fillColor(ContextCompat.getColor(requireContext(), R.color.black_30))
                .strokeColor(Color.RED)
                .strokeWidth(6f)
            // Coordinates nest as polygons, then rings, then [lng, lat] pairs, hence points[1]
            // before points[0]. Every ring is appended to the one PolygonOptions, and one label is
            // added per ring.
            card.coordinates?.coordinates?.forEach { polygonPoints ->
                polygonPoints.forEach { polygonPointsList ->
                    polygonPointsList.forEach { points ->
                        poly.add(LatLng(points[1], points[0]))
                    }
                    //add text
                    if (nameCoordinates != null) {
                        addTextMarker(nameCoordinates, name, id)
                    } else {
                        getPolygonCenterPoint(polygonPointsList)?.let { center ->
                            addTextMarker(center, name, id)
                        }
                    }
                }
            }
            // Cards without points add no polygon; the tag is set only when a representative
            // exists.
            if (poly.points.isNotEmpty()) {
                val p = map.addPolygon(poly)
                card.representative?.let { p.tag = it.id }
            }
        }

    }

    /**
     * Uses a throwaway TextView only to get a Paint at 18 sp, renders the text into a bitmap, and
     * places it as the marker icon.
     */
    private fun addTextMarker(location: LatLng, text: String,id: Long) {
        val paintText = TextView(requireContext())
        paintText.text = text
        paintText.textSize = 18f
        val paint = paintText.paint
        val boundsText = Rect()
        paint.getTextBounds(text, 0, paintText.length(), boundsText)
        paint.color = android.graphics.Color.BLACK
        val conf = Bitmap.Config.ARGB_8888
        // The bitmap is the text bounds plus 20 px wide and 10 px high. For text bounds of 100x24
        // the bitmap is 120x34, and the text starts 10 px from the left edge with its baseline at y
        // = 34/2 + 15 = 32.
        val bmpText =
            Bitmap.createBitmap(boundsText.width() + 20, boundsText.height() + 10, conf) // Create
        // an empty bitmap
        val canvasText = Canvas(bmpText) // now we have a bitmap here and also a canvas
        // Subtracting boundsText.left cancels the glyph's own left bearing, so the ink starts
        // exactly 10 px in.
        canvasText.drawText(
            text,
            (10 - boundsText.left).toFloat(),
            (canvasText.height / 2 + 15).toFloat(),
            paint
        ) // Draw Text inside bitmap
        val marker =
            map.addMarker(
                MarkerOptions().position(location).icon(
                    BitmapDescriptorFactory.fromBitmap(
                        bmpText
                    )
                )
            )
        // Tagged like the polygon so that tapping the label opens the same representative.
        marker?.tag = id
    }

    /**
     * Returns the centre of the ring's bounding box, not its area centroid.
     * LatLngBounds.Builder.build needs at least one included point.
     */
    private fun getPolygonCenterPoint(polygonPointsList: java.util.ArrayList<DoubleArray>): LatLng? {
        val centerLatLng: LatLng
        val builder = LatLngBounds.Builder()
        for (i in polygonPointsList.indices) {
            builder.include(
                LatLng(
                    polygonPointsList[i][1],
                    polygonPointsList[i][0]
                )
            )
        }
        val bounds = builder.build()
        centerLatLng = bounds.center
        return centerLatLng
    }

    /**
     * A failed lookup goes to resolveNetworkError; on success the fetched representative is
     * opened.
     */
    private fun getDetailById(id: Long) {
        if (id == -1L) return
        viewModel.getRepresentativeById(id) {
            it.exceptionOrNull()?.let { e -> resolveNetworkError(e) }
            it.onSuccess { openDetail(it) }
        }
    }

    /**
     * The representative travels to the detail activity under the "data" extra.
     */
    private fun openDetail(item: Representative) {
        Intent(requireContext(), RepresentativeDetailActivity::class.java)
            .putExtra("data", item)
            .also { startActivity(it) }
    }

    override fun onLowMemory() {
        // MapView needs low-memory events forwarded to it by its host.
        binding.map.onLowMemory()
        super.onLowMemory()
    }

    /**
     * List cards already hold the Representative, so no lookup is needed.
     */
    override fun onItemClick(item: Representative) {
        openDetail(item)
    }

    companion object {
        const val TAG = "RepresentativeMapFragment"
        fun newInstance() = RepresentativeMapFragment()
    }
}
