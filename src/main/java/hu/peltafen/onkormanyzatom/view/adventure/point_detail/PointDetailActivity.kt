/*
 * Shows one adventure point: it reads the adventure and point ids from the launching intent,
 * builds a PointViewModel from them, binds the point to the layout and hosts PointDetailFragment
 * in the fragment container. When a fragment comes on top, the root background cross-fades between
 * white and the main gradient, fading to the gradient for PointQuizFragment and back to white for
 * any other fragment. While the quiz is on top, back presses go through a confirmation dialog
 * first. Tapping the headline image opens it in ImageFullscreenActivity.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.databinding.ActivityAdventurePointDetailBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity

class PointDetailActivity : BaseActivity<ActivityAdventurePointDetailBinding>() {

    /**
     * Intent extra keys that callers use to pass the ids this screen reads.
     */
    companion object {
        const val ADVENTURE_ID = "adventure_id"
        const val ADVENTURE_POINT_ID = "adventure_point_id"
    }

    // Retrieving intent extras using lazy initialization
    private val adventureId by lazy { intent.getLongExtra(ADVENTURE_ID, -1) }
    /**
     * Both ids fall back to -1 when the extra is missing, and that value is passed on to the view
     * model unchanged.
     */
    private val pointId by lazy { intent.getLongExtra(ADVENTURE_POINT_ID, -1) }

    // Initializing the ViewModel using View Model Factory
    private val viewModel by viewModels<PointViewModel> {
        // The factory reads adventureId and pointId on first access to viewModel, so the intent
        // extras are read at that moment.
        PointViewModel.Factory(
            adventureId,
            pointId,
        )
    }

    /**
     * Stays -1 until the image container has been laid out once; setupViews fills it in.
     */
    private var imgHeight = -1

    /**
     * Both getters read the view model on each call, so they reflect its current state rather than
     * a cached copy.
     */
    private val adventure: Adventure
        get() = viewModel.adventure

    private val point: Point?
        get() = viewModel.point

    override fun getLayoutResId() = R.layout.activity_adventure_point_detail

    override val fragmentContainerId = R.id.fragment_container

    /**
     * Runs each time the window insets change, so the margin and padding are recalculated rather
     * than added up.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // Adjusting margins and padding based on system window insets
        (binding.back.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = insets.getSystemTop() + getDp16()
            // The params must be set back on the view for the changed margin to trigger a new
            // layout.
            binding.back.layoutParams = params
        }
        // Bottom padding keeps the content above the system navigation area.
        binding.root.updatePadding(bottom = insets.getSystemBottom())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The point is bound before setupViews, which reads the same point to decide on the image
        // click listener.
        super.onCreate(savedInstanceState)
        // Binding the point to the layout
        binding.point = point
        // Setting up views
        setupViews()
        // Adding detail fragment when activity is created
        addDetailFragment()
    }

    // Method to set up views
    private fun setupViews() {
        // Setting click listener for back button
        binding.back.setOnClickListener { onBackPressed() }
        // Calculating the height of the image container after layout
        binding.imageContainer.doOnLayout { imgHeight = it.height }
        // A null point gets no image click handling at all.
        point?.let { point ->
            // Setting click listener for image container if headline image is available
            if (point.headlineImage.isNullOrEmpty().not()) {
                binding.imageContainer.setOnClickListener {
                    openImage(point.headlineImage)
                }
            }
        }
    }

    /**
     * Slides the image container by animating its top margin from the current value to 0 (show) or
     * to -imgHeight (hide); for example, with imgHeight 400 and a margin of 0, hiding animates the
     * margin from 0 to -400 over 300 ms.
     */
    private fun showImage(show: Boolean = true) {
        // Clears any running view animation on the container before the new margin animation
        // starts.
        binding.imageContainer.clearAnimation()
        if ((binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0 != imgHeight) {
            ValueAnimator.ofInt(
                (binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                if (show) 0 else -imgHeight
            ).apply {
                duration = 300L
                addUpdateListener {
                    (binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                        params.topMargin = it.animatedValue as Int
                        binding.imageContainer.layoutParams = params
                    }
                }
            }.start()
        }
    }

    /**
     * A null or empty url opens nothing; otherwise the url is passed to the fullscreen viewer
     * under the "image_url" extra.
     */
    private fun openImage(url: String?) {
        if (url.isNullOrEmpty()) return
        startActivity(
            Intent(this, ImageFullscreenActivity::class.java)
                .putExtra("image_url", url)
        )
    }

    private fun addDetailFragment() {
        replaceFragment(
            PointDetailFragment.newInstance(),
            "PointDetailFragment",
            false
        )
    }

    /**
     * The new drawable goes in as the second TransitionDrawable layer and fades in over 300 ms.
     */
    override fun onNewFragmentOnTop(fragment: BaseFragment<*>) {
        super.onNewFragmentOnTop(fragment)
        // Manage background transitions based on the type of new fragment
        if (fragment is PointQuizFragment) {
            val gradientDrawable = TransitionDrawable(
                arrayOf<Drawable?>(
                    ColorDrawable(ContextCompat.getColor(this, R.color.white)),
                    ContextCompat.getDrawable(this, R.drawable.gradient_main_bg)
                )
            )
            binding.root.background = gradientDrawable
            gradientDrawable.startTransition(300)

            // After the same 300 ms, the transition drawable is swapped for the plain gradient
            // resource, so the background ends as a static drawable.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.root.setBackgroundResource(R.drawable.gradient_main_bg)
            }, 300)
        } else {
            val gradientDrawable = TransitionDrawable(
                arrayOf<Drawable?>(
                    ContextCompat.getDrawable(this, R.drawable.gradient_main_bg),
                    ColorDrawable(ContextCompat.getColor(this, R.color.white))
                )
            )

            binding.root.background = gradientDrawable
            gradientDrawable.startTransition(300)

            // Mirrors the quiz branch: after the fade, the root background becomes plain white.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.root.setBackgroundResource(R.color.white)
            }, 300)
        }
    }

    // onBackPressed override to handle fragment-specific behavior
    override fun onBackPressed() {
        // Leaving a running quiz needs confirmation; for any other fragment the back press goes
        // straight to the dispatcher.
        if (currentFragment is PointQuizFragment) {
            // Show dialog to confirm exiting the quiz
            showActionDialog(
                this,
                R.string.questionnare_exit_title,
                R.string.questionnare_exit_warning,
                R.string.questionnare_exit_continue_action,
                R.string.questionnare_exit_exit_action
            ) {
                // Only a NEGATIVE reaction sets RESULT_CANCELED and goes back; any other reaction
                // leaves the quiz open.
                if (it == DialogReaction.NEGATIVE) {
                    setResult(RESULT_CANCELED)
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        } else {
            // Let the dispatcher handle the back press
            onBackPressedDispatcher.onBackPressed()
        }
    }

}
