/*
 * Shows a splash screen while it checks for a store update and loads configuration, then removes
 * itself once loading succeeds and a minimum display time has passed. In release builds,
 * checkVersion asks the update manager for update info. It starts an immediate update when one is
 * offered, and otherwise goes on to load data: when no update exists, the query fails, the flow
 * cannot start, or the flow returns without RESULT_OK. getConfig asks the activity-scoped view
 * model for configuration and initialises the street database on success. startAnimationIfTimeout
 * then waits out what remains of 1500 ms before removing the fragment.
 */
package hu.peltafen.onkormanyzatom.view.splash

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.databinding.FragmentSplashBinding
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.SplashContainer

class SplashFragment : BaseFragment<FragmentSplashBinding>(), Animator.AnimatorListener {

    private val updateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(requireContext())
    }
    private val viewModel: SplashViewModel by activityViewModels()
    private var startTime = 0L

    override fun getLayoutResId(): Int = R.layout.fragment_splash

    override fun onAttach(context: Context) {
        // startAnimationIfTimeout and onDestroy only reach the host through safe casts, so
        // checking here makes a wrong host fail at attach time instead of silently skipping those
        // calls.
        if (context !is SplashContainer) {
            throw IllegalStateException("SplashFragment's parent must be a SplashContainer")
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkVersion()
        // Tapping the error view hides it and retries only the configuration load, not the version
        // check.
        binding.error.setOnClickListener {
            binding.error.visibility = View.GONE
            getConfig()
        }
    }

    private fun checkVersion() {
        // Start of the minimum display window; elapsedRealtime keeps counting across wall-clock
        // changes.
        startTime = SystemClock.elapsedRealtime()
        if (!BuildConfig.DEBUG) {
            updateManager.appUpdateInfo.addOnCompleteListener {
                // A failed query, or a state of not available or unknown, goes straight to
                // loading; any other state tries the update flow.
                if (it.isSuccessful
                    && it.result.updateAvailability() != UpdateAvailability.UPDATE_NOT_AVAILABLE
                    && it.result.updateAvailability() != UpdateAvailability.UNKNOWN
                ) {
                    // Continue loading only if the update flow could not be started
                    if (startUpdateFlow(it.result).not()) {
                        getMunicipalityData()
                    }
                } else {
                    getMunicipalityData()
                }
            }
        } else {
            getMunicipalityData()
        }
    }

    /**
     * Yields the Boolean from startUpdateFlowForResult, or false if it throws, so the caller loads
     * data instead of stalling on the splash.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) = try {
        updateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            // Started from this fragment, so the answer reaches its onActivityResult
            ::startIntentSenderForResult,
            UPDATE_REQUEST_CODE
        )
    } catch (e: Throwable) {
        false
    }

    internal fun startAnimationIfTimeout() {
        val splashContainer = activity as? SplashContainer
        splashContainer?.addUnderlyingFragment()
        // Example: config done 400 ms after startTime leaves timeLeft at 1100, so removal is
        // posted 1100 ms ahead; after 2000 ms it is -500 and removal runs at once.
        val timeLeft = SPLASH_TIME_OUT - (SystemClock.elapsedRealtime() - startTime)
        if (timeLeft <= 0) {
            remove()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                remove()
            }, timeLeft)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        remove()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        binding.background.visibility = View.GONE
        // This remove is the imported view extension, not the fragment's own remove below.
        binding.background.remove()
    }

    private fun remove() {
        launchWhenResumed {
            parentFragmentManager.beginTransaction().apply {
                // onDestroy then runs, which is what tells the host to drop the splash container.
                remove(this@SplashFragment)
                commit()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user declining, resumes loading; on
        // RESULT_OK nothing is loaded here.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            getMunicipalityData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        val splashContainer = activity as? SplashContainer
        splashContainer?.removeSplashContainer()
        super.onDestroy()
    }

    private fun getMunicipalityData() {
        getConfig()
    }

    private fun getConfig() {
        viewModel.getConfig(
            ImageProvider.getParentDir(requireContext()),
            StreetsDBHelper.getParentDir(requireContext())
        ) {
            // A failure reveals the retry view only through the callback passed to
            // resolveNetworkError.
            it.exceptionOrNull()?.let { exception ->
                resolveNetworkError(exception) {
                    binding.error.visibility = View.VISIBLE
                }
            }
            if (it.isSuccess) {
                // A missing or empty module list shows a toast and stops; no retry view is shown,
                // so the splash stays up.
                if (it.getOrNull()?.modules.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), "Hiba történt a modulok betöltése során", Toast.LENGTH_SHORT)
                        .show()
                    return@getConfig
                }
                // The street database is initialised before the splash begins its timed removal.
                StreetsDBHelper.initDatabase(requireContext())
                launchWhenResumed {
                    startAnimationIfTimeout()
                }
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the update flow's answer apart from other results.
         */
        private const val UPDATE_REQUEST_CODE = 764
        const val TAG = "SplashFragment"
        private const val SPLASH_TIME_OUT = 1500L

        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }
}
