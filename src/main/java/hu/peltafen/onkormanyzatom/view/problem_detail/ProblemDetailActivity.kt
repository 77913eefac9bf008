/*
 * Shows one reported problem passed in through the intent: its details, a newest-first status
 * history, an image gallery, a fixed map preview and, depending on configuration, a button that
 * lets the user join the report. The Problem is read lazily from the PROBLEM extra, and both
 * adapters are created from it on first use inside setupViews. Joining runs a blocking network
 * call inside onDefault and posts a Result back through onUI to onConnectResponse, which either
 * shows an error dialog or finishes with RESULT_OK. The embedded map view needs every lifecycle
 * callback forwarded to it, so those overrides mostly relay to it.
 */
package hu.peltafen.onkormanyzatom.view.problem_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.model.ProblemStatus
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.databinding.ActivityProblemDetailBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.getDefaultDisplaySize
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import java.io.IOException
import retrofit2.HttpException

class ProblemDetailActivity : BaseActivity<ActivityProblemDetailBinding>(),
    OnItemClickListener<ProblemStatus>, OnItemPositionClickListener<String> {

    companion object {
        /**
         * Intent extra key under which callers must put a Parcelable Problem before starting this
         * activity.
         */
        const val PROBLEM = "problem"
    }

    /**
     * The !! makes the first access throw if the extra is missing, so the activity cannot be shown
     * without a problem.
     */
    val problem: Problem by lazy {
        intent.getParcelableExtra(PROBLEM)!!
    }

    val adapter: StatusLogAdapter by lazy {
        StatusLogAdapter(this)
    }

    /**
     * A single image spans the display width minus a margin on each side, while several images, or
     * a null list, get half the width each. For example, with a 1080 px display and getDp16
     * returning 48, one image is 1080 - 96 = 984 px wide and several are 540 px each.
     */
    val imagesAdapter: ArticleImagesAdapter by lazy {
        val size = windowManager.getDefaultDisplaySize()
        problem.images?.let {
            if (it.size == 1) {
                ArticleImagesAdapter(size.x - this.getDp16() * 2, this)
            } else {
                ArticleImagesAdapter(size.x / 2, this)
            }
        } ?: ArticleImagesAdapter(size.x / 2, this)
    }

    override fun getLayoutResId() = R.layout.activity_problem_detail

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pushes the back button below the system bars' top inset, plus the same spacing used
            // elsewhere on the screen.
            topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + this@ProblemDetailActivity.getDp16()
        }
        // Lets the end of the scrolled content clear the bottom system bar instead of sitting
        // under it.
        binding.scrollView.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view must receive onCreate with the saved state before setupViews calls
        // getMapAsync on it.
        binding.map.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.map.getMapAsync(::setupMap)
        binding.problem = problem
        setupStatusLog()
        // Disabled so the status list scrolls together with the outer scroll view rather than on
        // its own.
        binding.statusLog.isNestedScrollingEnabled = false
        binding.imageView.setOnClickListener {
            problem.image?.takeIf { it.isNotEmpty() }?.let {
                openImage(it)
            }
        }
        problem.statusLog?.let {
            // Sorted by date descending, so the newest status entry is shown first.
            adapter.submitList(it.sortedByDescending { statusLog -> statusLog.date })
        }
        binding.address.isVisible = !problem.address.isNullOrEmpty()
        // If no problem-report configuration is stored, the connect views are left exactly as the
        // layout defines them.
        ConfigDBHelper.problemReport?.let {
            if (it.unsolvedProblemsVisible) {
                binding.connectedCount.text = problem.connectedUserCount.toString()
                binding.connectContainer.isVisible = problem.canUserConnect
                if (problem.canUserConnect) {
                    binding.connect.setOnClickListener {
                        // The loading state is cleared again in onConnectResponse, whether the
                        // call succeeds or fails.
                        binding.connect.isLoading = true
                        connectProblem()
                    }
                }
            } else {
                binding.connectCountContainer.isGone = true
                binding.connectContainer.isGone = true
            }
        }
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.title.isVisible = !problem.title.isNullOrEmpty()
        binding.imagesAdapter = imagesAdapter
        binding.images.addItemDecoration(SpaceItemDecoration(getDp16()))
        problem.images?.let {
            imagesAdapter.submitList(it)
            // The gallery container is only made visible for more than one image; otherwise its
            // visibility stays as the layout sets it.
            if (it.size > 1) {
                binding.imagesContainer.isVisible = true
            }
        }
    }

    private fun setupStatusLog() {
        binding.adapter = adapter
    }

    /**
     * execute() blocks, so it runs off the UI thread, and every UI update is posted back through
     * onUI. Thrown exceptions such as IOException are caught by runCatching, while a non-2xx
     * response does not throw and is wrapped in an HttpException here instead.
     */
    private fun connectProblem() = onDefault {
        val result = runCatching {
            Executor.problemService.connectProblem(problem.id).execute()
        }
        result.exceptionOrNull()?.let {
            onUI { onConnectResponse(Result.failure(it)) }
        }
        result.onSuccess { response ->
            if (response.isSuccessful) {
                onUI { onConnectResponse(Result.success(true)) }
            } else {
                onUI { onConnectResponse(Result.failure(HttpException(response))) }
            }
        }
    }

    private fun onConnectResponse(result: Result<Boolean>) {
        binding.connect.isLoading = false
        // IOException maps to a no-connection message and RpcException shows its own message.
        // Anything else, including the HttpException built for non-2xx responses, gets the generic
        // connect-failure text.
        result.exceptionOrNull()?.let {
            when (it) {
                is IOException -> showMessageDialog(this, message = R.string.error_no_connection)
                is RpcException -> showMessageDialog(this, message = it.message)
                else -> showMessageDialog(this, message = R.string.problem_detail_connect_failure)
            }
        }
        // Closing with RESULT_OK tells the caller that the user is now connected to this problem.
        result.onSuccess {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun openImage(image: String) {
        val i = Intent(this, ImageFullscreenActivity::class.java).putExtra("image_url", image)
        startActivity(i)
    }

    /**
     * Only status entries with a non-empty image open the fullscreen viewer; clicks on other
     * entries do nothing.
     */
    override fun onItemClick(item: ProblemStatus) {
        item.image?.takeIf { it.isNotEmpty() }?.let {
            openImage(it)
        }
    }

    override fun onItemClick(position: Int, item: String) {
        // Clicks on the image gallery are ignored
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onPause() {
        // The map is paused and stopped before the superclass call and resumed and started after
        // it, so it is always active only while the activity is.
        binding.map.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        binding.map.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
    }

    private fun setupMap(map: GoogleMap) {
        runCatching {
            // A style that fails to load is ignored and the map keeps its default look.
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        }
        // The !! throws if the marker drawable cannot be loaded.
        val marker = ContextCompat.getDrawable(this, R.drawable.ic_marker)!!
            .toBitmap()
        map.addMarker(
            MarkerOptions()
                .position(problem.latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(marker))
        )
        // Centers the map on the problem's location at zoom level 16.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(problem.latLng, 16f)
        map.moveCamera(cameraUpdate)
        // All gestures and controls are turned off, so the map acts as a fixed preview of the
        // location.
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomGesturesEnabled = false
            isMapToolbarEnabled = false
            isZoomControlsEnabled = false
        }
    }
}
