package hu.peltafen.onkormanyzatom.view.mark_problem

import android.app.Dialog
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.databinding.DialogLocationOutOfBoundsBinding
import hu.peltafen.onkormanyzatom.databinding.FragmentMarkProblemLocationBinding
import hu.peltafen.onkormanyzatom.util.getLatLng
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewProvider
import java.util.Locale

/**
 * Step 4's map: the pin stays in the middle and the user moves the map under it. Where the map
 * stops becomes the problem's coordinates, and its address fills the address fields; a point
 * outside the municipality is refused with a warning.
 */
class MarkProblemLocationFragment : BaseFragment<FragmentMarkProblemLocationBinding>(), MapViewProvider {

    private val viewModel: AddProblemViewModel by activityViewModels()

    private val startLocation by lazy { requireArguments().getParcelable<Location>(LOCATION)!! }

    /** The last accepted mark; the map returns to it from a refused one. */
    private var marked: LatLng? = null

    override fun getLayoutResId(): Int = R.layout.fragment_mark_problem_location

    override fun getMapView(): MapView = binding.map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.map.getMapAsync(::setupMap)
    }

    private fun setupMap(map: GoogleMap) {
        runCatching {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        }
        map.uiSettings.apply {
            isMapToolbarEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
        val start = marked ?: viewModel.markedCoordinates.value ?: startLocation.getLatLng()
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(start, ZOOM))
        showCoordinates(start)
        binding.iconGps.setOnClickListener {
            map.animateCamera(CameraUpdateFactory.newLatLng(startLocation.getLatLng()))
        }
        // Set after the first camera move, so only the user's moves mark a place.
        map.setOnCameraIdleListener { onMarked(map, map.cameraPosition.target) }
    }

    private fun onMarked(map: GoogleMap, target: LatLng) {
        if (ConfigDBHelper.geoBounds?.contains(target) == false) {
            showOutOfBounds(target) {
                // A start outside the municipality is not returned to: it would be refused again.
                (marked ?: startLocation.getLatLng()).takeIf { ConfigDBHelper.geoBounds?.contains(it) != false }
                    ?.let { map.animateCamera(CameraUpdateFactory.newLatLng(it)) }
            }
            return
        }
        marked = target
        showCoordinates(target)
        viewModel.setCurrentCoordinates(target)
        viewModel.getAddressFromLocation(Geocoder(requireContext()))
    }

    private fun showCoordinates(latLng: LatLng) {
        binding.latitude.text = String.format(Locale.ENGLISH, "%.6f", latLng.latitude)
        binding.longitude.text = String.format(Locale.ENGLISH, "%.6f", latLng.longitude)
    }

    private fun showOutOfBounds(latLng: LatLng, onOk: () -> Unit) {
        val dialogBinding = DialogLocationOutOfBoundsBinding.inflate(layoutInflater)
        dialogBinding.latitude.text = String.format(Locale.ENGLISH, "%.6f", latLng.latitude)
        dialogBinding.longitude.text = String.format(Locale.ENGLISH, "%.6f", latLng.longitude)
        Dialog(requireContext()).apply {
            setContentView(dialogBinding.root)
            setOnDismissListener { onOk() }
            dialogBinding.ok.setOnClickListener { dismiss() }
        }.show()
    }

    companion object {
        private const val LOCATION = "location"
        private const val ZOOM = 17f

        fun newInstance(location: Location) = MarkProblemLocationFragment().apply {
            arguments = bundleOf(LOCATION to location)
        }
    }
}
