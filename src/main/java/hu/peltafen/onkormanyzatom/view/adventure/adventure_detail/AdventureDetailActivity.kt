/*
 * Hosts an adventure screen made of three parts: an adventure detail fragment in the main
 * container, a headline image, and a bottom task panel whose tabs open each task of the selected
 * point in an inner container. Picking a point in onItemClick stores it as currentPoint, measures
 * and opens the panel through calcHeight, and shows the tabs. Each tab then goes through
 * switchTask, which picks a fragment, a panel height from taskHeights, and the tab to highlight
 * through setTaskColors and setConstraintTo. The on*Complete methods write progress through
 * AdventureProgressionDBHelper and update the in-memory point, and once every point is completed
 * the adventure is completed too.
 */
package hu.peltafen.onkormanyzatom.view.adventure.adventure_detail

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.databinding.ActivityAdventureDetailBinding
import hu.peltafen.onkormanyzatom.util.animateAlphaTo
import hu.peltafen.onkormanyzatom.util.animateHeight
import hu.peltafen.onkormanyzatom.util.getAdventureResource
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.writeToFile
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.ArTaskFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.AudioTaskFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PanoramaTaskFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PointDetailFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PointQuizFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.QrTaskFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.VideoTaskFragment
import hu.peltafen.onkormanyzatom.view.ar.ModelViewerActivity
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewFragmentLifecycleCallback
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Call

class AdventureDetailActivity : BaseActivity<ActivityAdventureDetailBinding>(), CoroutineScope {

    companion object {
        /**
         * Intent extra key for the Adventure parcelable. The view model factory below reads it
         * with !!, so starting this screen without it throws.
         */
        const val ADVENTURE = "adventure"
    }

    /**
     * Panel heights in pixels, by slot. Slot 0 is the measured point detail. Slots 1 to 4 are
     * fixed dimensions plus the task container's top and bottom margins. Slot 5 is the root height
     * less 200 and is used for the quiz.
     */
    val taskHeights = IntArray(6)
    /**
     * Height of the image container after its first layout; it stays -1 until then.
     */
    private var imgHeight = -1
    /**
     * Tab icon currently tinted with the primary colour. It is set only when the fade-in in
     * setTaskColors ends.
     */
    var currentIcon : ImageView? = null
    /**
     * Point whose tasks the panel shows. switchTask and setUpTaskButtons do nothing while it is
     * null.
     */
    var currentPoint : Point? = null
    private val viewModel: AdventureViewModel by viewModels()
    /**
     * Retrofit call of the latest 3D model download, kept so that onDestroy can cancel a transfer
     * that is still running.
     */
    var downloadRequest: Call<ResponseBody>? = null
    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others. Cancelling it in
     * onDestroy cancels every coroutine started from this scope.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Every coroutine started from this scope runs on the IO dispatcher, so UI work must switch to
     * Main, as download3DAsync does.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Read through the view model, so the first access creates it with the factory below.
     */
    val adventure
        get() = viewModel.adventure

    override fun getLayoutResId() = R.layout.activity_adventure_detail

    override val fragmentContainerId = R.id.fragment_container

    /**
     * Pushes the back button below the status bar with a 16 dp gap and sizes the inset view to the
     * bottom system inset. A zero bottom inset leaves the inset view's height unchanged.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.getSystemTop() + getDp16()
        }

        val bottom = insets.getSystemBottom()
        if (insets.getSystemBottom() != 0) {
            binding.insetView.updateLayoutParams {
                height = bottom
            }
        }

        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.getSystemTop() + getDp16()
        }
    }

    /**
     * viewModels() asks this factory when it first creates the view model, handing it the
     * Adventure from the launching intent.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        val adventure = intent.getParcelableExtra<Adventure>(ADVENTURE)!!
        return AdventureViewModel.Factory(adventure)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered recursively, so fragments nested inside the task fragments are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(MapViewFragmentLifecycleCallback, true)

        // Runs before binding.adventure is set, and its reads of adventure already create the view
        // model.
        setupViews()

        binding.adventure = adventure

        addDetailFragment()

        setStaticHeights()
    }

    override fun onDestroy() {
        // The network call is cancelled as well as the job, because the download coroutine blocks
        // inside execute, which coroutine cancellation alone does not interrupt.
        downloadRequest?.cancel()
        job.cancel()
        super.onDestroy()
    }

    /**
     * Fills slots 1 to 4 from layout params, which exist before layout, and fills slot 5 once the
     * root has a height. Example: with margins of 24 px above and below and a dimension of 600 px,
     * taskHeights[1] is 24 + 24 + 600 = 648.
     */
    private fun setStaticHeights() {
        taskHeights[1] = ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { bottomMargin } ?: 0) +
                ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0) +
                resources.getDimensionPixelSize(R.dimen.dp_300)

        taskHeights[2] = ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { bottomMargin } ?: 0) +
                ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0) +
                resources.getDimensionPixelSize(R.dimen.dp_200)

        taskHeights[3] = ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { bottomMargin } ?: 0) +
                ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0) +
                resources.getDimensionPixelSize(R.dimen.dp_470)

        taskHeights[4] = ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { bottomMargin } ?: 0) +
                ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0) +
                resources.getDimensionPixelSize(R.dimen.dp_320)

        // The root height is 0 before layout, so slot 5 waits for doOnLayout, which runs at once
        // if layout has already happened.
        binding.root.doOnLayout {
            taskHeights[5] = binding.root.height - 200
        }
    }

    /**
     * Measures the point detail fragment at its natural height and opens the panel to exactly that
     * height. The panel is made invisible and as tall as the root, and the fragment is swapped in.
     * After 100 ms, its view height plus the container margins goes into taskHeights[0]; if no
     * fragment with the tag has a view by then, 800 px is used. The panel then collapses to 0,
     * turns visible, and after another 100 ms animates open.
     */
    fun calcHeight(fragment: Fragment, tag: String){
        // Moves the indicator under the detail tab. setConstraintTo also calls openTaskContainer
        // with its own default height of 1000.
        setConstraintTo(R.id.btn1)
        setTaskColors(binding.btn1)

        // Invisible rather than gone, so the fragment still lays out and its height can be read.
        binding.taskContainer.visibility = View.INVISIBLE
        binding.taskContainer.updateLayoutParams {
            height = binding.root.height
        }

        replaceTaskFragment(fragment, tag)

        binding.root.postDelayed({

            taskHeights[0] = ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { bottomMargin } ?: 0) +
                    ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0) +
                    (supportFragmentManager.findFragmentByTag(tag)?.view?.height ?: 800)

            // Collapsed before it is shown, so the later open animates from zero instead of
            // appearing at full height.
            binding.taskContainer.updateLayoutParams {
                height = 0
            }

            binding.taskContainer.visibility = View.VISIBLE

            binding.root.postDelayed({
                openTaskContainer(taskHeights[0])
            }, 100)

        },100)
    }

    /**
     * Adds the adventure detail fragment to the main container under the tag
     * AdventureDetailFragment, kept off the back stack.
     */
    private fun addDetailFragment() = supportFragmentManager.commit {
        add(R.id.fragment_container, AdventureDetailFragment.newInstance(), "AdventureDetailFragment")
        disallowAddToBackStack()
    }

    /**
     * When the points list comes to the top, the background cross-fades from white to the main
     * gradient over 300 ms. After those 300 ms, the plain gradient resource replaces the
     * TransitionDrawable.
     */
    override fun onNewFragmentOnTop(fragment: BaseFragment<*>) {
        super.onNewFragmentOnTop(fragment)

        if (fragment is AdventurePointsFragment) {
            val transition = TransitionDrawable(arrayOf(
                    ColorDrawable(ContextCompat.getColor(this, R.color.white)),
                    ContextCompat.getDrawable(this, R.drawable.gradient_main_bg)
            ))
            binding.root.background = transition
            transition.startTransition(300)
            Handler(Looper.getMainLooper()).postDelayed({
                binding.root.setBackgroundResource(R.drawable.gradient_main_bg)
            }, 300)
        }

    }

    /**
     * Wires both close paths (the shadow and the close button), the back button, the headline
     * image opener and the tab buttons. It also enables CHANGING transitions, so the indicator
     * moves made in setConstraintTo animate.
     */
    private fun setupViews() {

        binding.fragmentContainerShadow.setOnClickListener {
            closeTaskContainer()
        }

        binding.navigationButtonContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.back.setOnClickListener {
            finish()
        }

        // imgHeight stays -1 until this first layout; showImage uses it as the slide distance.
        binding.imageContainer.doOnLayout {
            this.imgHeight = it.height
        }

        // Only a non-empty headline image gets a click listener, so otherwise tapping the
        // container does nothing.
        if (!adventure.headlineImage.isNullOrEmpty()) {
            binding.imageContainer.setOnClickListener {
                openImage(adventure.headlineImage)
            }
        }

        // Setup tabs

        binding.btn1.setOnClickListener { switchTask(-1) }
        // Along with btn1 above, which opens the detail with -1, the tabs map to switchTask codes
        // as follows: btn2 AR, btn3 audio, btn4 QR, btn5 video, btn7 panorama and btn6 quiz.
        binding.btn2.setOnClickListener { switchTask(4) }
        binding.btn3.setOnClickListener { switchTask(3) }
        binding.btn4.setOnClickListener { switchTask(5) }
        binding.btn5.setOnClickListener { switchTask(2) }
        binding.btn7.setOnClickListener { switchTask(6) }
        binding.btn6.setOnClickListener { switchTask(-2) }

        binding.close.setOnClickListener {
            closeTaskContainer()
        }

        // Splits the root width into six equal tab widths; for example, 1080 px gives 180 px each.
        // btn7 is not resized here and keeps its layout width.
        binding.root.doOnLayout {
            val itemWidth = it.width / 6
            binding.btn1.updateLayoutParams { width = itemWidth }
            binding.btn2.updateLayoutParams { width = itemWidth }
            binding.btn3.updateLayoutParams { width = itemWidth }
            binding.btn4.updateLayoutParams { width = itemWidth }
            binding.btn5.updateLayoutParams { width = itemWidth }
            binding.btn6.updateLayoutParams { width = itemWidth }
        }
    }

    /**
     * Shows a tab only for tasks the point has, and shows the quiz tab only for a non-empty quiz
     * list. After 350 ms, each present task tab is dimmed to 0.5 unless its task is completed, and
     * isQuizEnabled sets the quiz tab's alpha.
     */
    fun setUpTaskButtons(){

        if (currentPoint == null)
            return

        binding.btn2.isVisible = currentPoint?.tasks?.ar != null
        binding.btn3.isVisible = currentPoint?.tasks?.audio != null
        binding.btn4.isVisible = currentPoint?.tasks?.qr != null
        binding.btn5.isVisible = currentPoint?.tasks?.youtube != null
        binding.btn7.isVisible = currentPoint?.tasks?.panorama != null
        binding.btn6.isVisible = currentPoint?.quiz?.isNotEmpty() == true

        binding.root.postDelayed({
            currentPoint?.tasks?.ar?.let { binding.btn2.alpha = if (it.completed) 1f else .5f }
            currentPoint?.tasks?.audio?.let { binding.btn3.alpha = if (it.completed) 1f else .5f }
            currentPoint?.tasks?.qr?.let { binding.btn4.alpha = if (it.completed) 1f else .5f }
            currentPoint?.tasks?.youtube?.let { binding.btn5.alpha = if (it.completed) 1f else .5f }
            currentPoint?.tasks?.panorama?.let { binding.btn7.alpha = if (it.completed) 1f else .5f }
            isQuizEnabled()
        }, 350)

    }



    /**
     * Slides the image container by animating its top margin over 300 ms, from its current value
     * to 0 when showing or to -imgHeight when hiding.
     */
    fun showImage(show: Boolean = true) {
        binding.imageContainer.clearAnimation()
        if (((binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != imgHeight) {
            val valueAnimator = ValueAnimator.ofInt(
                    (binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    if (show) 0 else -imgHeight)
            valueAnimator.duration = 300
            valueAnimator.addUpdateListener { animation ->
                (binding.imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = animation.animatedValue as Int
                    binding.imageContainer.layoutParams = it
                }
            }
            valueAnimator.start()
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the URL goes to the full-screen viewer under the
     * image_url extra.
     */
    private fun openImage(url: String?) {
        if (url.isNullOrEmpty())
            return

        val it = Intent(this, ImageFullscreenActivity::class.java)
                .putExtra("image_url", url)
        startActivity(it)
    }

    /**
     * Entry point when a point is picked. The point is shared with the view model, the panel is
     * measured and opened on its detail, and the shadow and tab bar are shown and faded in.
     */
    fun onItemClick(item: Point){

        currentPoint = item

        viewModel.currentPoint = currentPoint

        // Minden feladatot completednek állít
        if(item.completed)
            // Only the in-memory flags change here and nothing is written to
            // AdventureProgressionDBHelper. As a result, the tabs show every task of an already
            // completed point as done.
            item.tasks?.apply {
                ar?.completed = true
                audio?.completed = true
                qr?.completed = true
                youtube?.completed = true
                panorama?.completed = true
            }

        calcHeight(PointDetailFragment.newInstance(item, adventure.id), "PointDetailFragment")
        // The tabs of this point's tasks, shown again after an earlier close hid them
        setUpTaskButtons()
        binding.fragmentContainerShadow.visibility = View.VISIBLE
        binding.navigationButtonContainer.visibility = View.VISIBLE
        binding.navigationButtonContainer.animateAlphaTo(1f)
    }

    /**
     * Hides the shadow, fades the tab bar out and animates the panel down to 0. currentPoint stays
     * set.
     */
    fun closeTaskContainer() {
        binding.fragmentContainerShadow.visibility = View.GONE
        binding.navigationButtonContainer.animateAlphaTo(0f, true)
        binding.taskContainer.animateHeight(0)
    }

    /**
     * This default applies only to direct calls; setConstraintTo passes its own default of 1000
     * instead.
     */
    fun openTaskContainer(height: Int = 1100) {
        binding.taskContainer.animateHeight(height)
    }

    /**
     * @return true if the QR task is not completed yet; a dialog is shown then
     */
    private fun checkNeedQRFirst(): Boolean {
        // A completed point never requires the QR first. Otherwise, an unfinished QR task shows a
        // dialog and the method returns true at once, before the user answers. A positive answer
        // opens the QR tab unless a QrTaskFragment is already in the manager.
        if (currentPoint!!.completed)
            return false
        val qr = currentPoint!!.tasks?.qr
        if (qr != null && !qr.completed) {
            showActionDialog(this, "Figyelem", "Először olvasd be a QR kódot") { which ->
                if (which == DialogReaction.POSITIVE) {
                    currentPoint?.tasks?.qr?.let {
                        if (supportFragmentManager.findFragmentByTag("QrTaskFragment") == null) {
                            setTaskColors(binding.btn4)
                            setConstraintTo(R.id.btn4, if (it.completed) taskHeights[2] else taskHeights[3])
                            replaceTaskFragment(QrTaskFragment.newInstance(it), "QrTaskFragment")
                        }
                    }
                }
            }
            return true
        }

        return false
    }

    /**
     * @param type:
     * -1 = point detail
     * 2 = video
     * 3 = audio
     * 4 = ar
     * 5 = qr
     * 6 = panorama
     * -2 = quiz
     */
    private fun switchTask(type: Int){

        // Does nothing without a current point, and a tab whose task is missing also does nothing.
        // A return inside the inline let blocks below leaves switchTask itself, so a pending QR
        // stops the whole switch.
        val currentPoint = this.currentPoint ?: return

        when (type) {

            -2 -> {
                // Quiz
                binding.taskFragmentsContainer.updateLayoutParams { height =
                        taskHeights[5] - ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { bottomMargin } ?: 0) - ((binding.taskFragmentsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin } ?: 0) }

                setTaskColors(binding.btn6)
                // A completed point, or a quiz that is still locked, gets the short height from
                // slot 2. Otherwise it gets the tall quiz height from slot 5, the same value the
                // fragment container was sized from above after removing its margins.
                setConstraintTo(R.id.btn6, if (AdventureProgressionDBHelper.getPointCompleted(currentPoint.id) || !isQuizEnabled()) taskHeights[2] else taskHeights[5])

                // isQuizEnabled is called again here, which also updates the quiz tab's alpha.
                replaceTaskFragment(PointQuizFragment.newInstance(adventure.id, currentPoint.id, isQuizEnabled()), "PointQuizFragment")
            }

            -1 -> {
                // Point detail
                setTaskColors(binding.btn1)
                setConstraintTo(R.id.btn1, taskHeights[0])

                replaceTaskFragment(PointDetailFragment.newInstance(currentPoint, adventure.id), "PointDetailFragment")
            }

            2 -> {
                // Video
                currentPoint.tasks?.youtube?.let {

                    if (checkNeedQRFirst()) return

                    // Opening the video tab records the video task as completed right away, before
                    // the fragment shows. Audio and AR do the same below; panorama does not.
                    onVideoComplete()

                    setTaskColors(binding.btn5)
                    setConstraintTo(R.id.btn5, taskHeights[4])
                    replaceTaskFragment(VideoTaskFragment.newInstance(it), "VideoTaskFragment")
                }
            }

            3 -> {
                // Audio
                currentPoint.tasks?.audio?.let {

                    if (checkNeedQRFirst()) return

                    onAudioComplete()

                    setTaskColors(binding.btn3)
                    setConstraintTo(R.id.btn3, taskHeights[2])
                    replaceTaskFragment(AudioTaskFragment.newInstance(it, adventure.id, currentPoint.id), "AudioTaskFragment")
                }
            }

            4 -> {
                // AR
                currentPoint.tasks?.ar?.let {

                    if (checkNeedQRFirst()) return

                    onArComplete()

                    setTaskColors(binding.btn2)
                    // AR and panorama share the height in slot 1.
                    setConstraintTo(R.id.btn2, taskHeights[1])

                    replaceTaskFragment(ArTaskFragment.newInstance(it, adventure.id, currentPoint.id), "ArTaskFragment")
                }
            }

            5 -> {
                // QR
                currentPoint.tasks?.qr?.let {

                    setTaskColors(binding.btn4)
                    // An unfinished QR task needs the taller slot 3. Once it is completed, the
                    // shorter slot 2 is enough, matching the resize in onQRComplete.
                    setConstraintTo(R.id.btn4, if (it.completed) taskHeights[2] else taskHeights[3])
                    replaceTaskFragment(QrTaskFragment.newInstance(it), "QrTaskFragment")
                }
            }

            6 -> {
                // Panorama
                currentPoint.tasks?.panorama?.let {

                    if (checkNeedQRFirst()) return

                    setTaskColors(binding.btn7)
                    setConstraintTo(R.id.btn7, taskHeights[1])
                    replaceTaskFragment(PanoramaTaskFragment.newInstance(it, adventure.id, currentPoint.id), "PanoramaTaskFragment")
                }
            }
        }
    }

    /**
     * Receives the scan result. Success records the QR task and shows a success dialog. Failure
     * shows a message whose callback puts a fresh QrTaskFragment in the panel so the user can scan
     * again.
     */
    fun onQRResult(isSuccess: Boolean) {
        if (isSuccess) {
            onQRComplete()
            showMessageDialog(this, getString(R.string.adventure_point_qr_success_title), getString(R.string.adventure_point_qr_success)) {}
        } else {
            showMessageDialog(this, null, getString(R.string.adventure_point_qr_fail)) {
                currentPoint?.tasks?.qr?.let {
                    replaceTaskFragment(QrTaskFragment.newInstance(it), "QrTaskFragment")
                }
            }
        }
    }

    /**
     * Swaps the fragment in the panel's inner container. Unless addToBackStack is set, the
     * transaction stays off the back stack, so back does not restore the previous task.
     */
    fun replaceTaskFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = false) = supportFragmentManager.commit {
        addTransactionExtras(fragment, this)

        replace(R.id.task_fragments_container, fragment, tag)
        if (addToBackStack)
            addToBackStack(tag)
        else
            disallowAddToBackStack()
    }

    /**
     * @param selectedIcon the icon to highlight with the primary color
     */
    fun setTaskColors(selectedIcon: ImageView) {

        // Fades the previously highlighted icon from the primary colour to white and the new one
        // from white to the primary colour, both over 300 ms with SRC_IN tinting. currentIcon
        // changes only when the new fade ends, so a call made within those 300 ms still treats the
        // earlier icon as current.
        val white = ContextCompat.getColor(this, R.color.white)
        val purple = ContextCompat.getColor(this, R.color.colorPrimary)

        if(currentIcon != null){
            ValueAnimator.ofObject(ArgbEvaluator(), purple, white).also {

                it.duration = 300
                it.addUpdateListener { animation -> currentIcon!!.setColorFilter((animation.animatedValue as Int), PorterDuff.Mode.SRC_IN) }
                it.start()

            }
        }

        ValueAnimator.ofObject(ArgbEvaluator(), white, purple).also {
            it.duration = 300
            it.addUpdateListener { animation -> selectedIcon.setColorFilter((animation.animatedValue as Int), PorterDuff.Mode.SRC_IN) }

            it.addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    currentIcon = selectedIcon
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}

            })

            it.start()
        }
    }

    /**
     * Opens the panel to the given height (1000 px unless told otherwise). It then connects the
     * indicator's start and end to the chosen tab's start and end, which centres the indicator on
     * that tab.
     */
    fun setConstraintTo(id: Int, height:Int = 1000) {

        openTaskContainer(height)

        ConstraintSet().also {
            // The current constraints are cloned first, so only the indicator's two connections
            // change when applied.
            it.clone(binding.navigationButtonContainer)

            it.connect(R.id.indicator, ConstraintSet.START, id, ConstraintSet.START, 0)
            it.connect(R.id.indicator, ConstraintSet.END, id, ConstraintSet.END, 0)

            it.applyTo(binding.navigationButtonContainer)
        }
    }

    /**
     * Each on*Complete method writes the task completion to AdventureProgressionDBHelper, sets the
     * in-memory flag and lights its tab. The tab goes to full alpha even when the point has no
     * such task.
     */
    fun onArComplete() {
        currentPoint?.tasks?.ar?.let {
            AdventureProgressionDBHelper.setTaskCompleted(it.id, true)
            it.completed = true
        }

        binding.btn2.alpha = 1f
    }

    fun onAudioComplete() {
        currentPoint?.tasks?.audio?.let {
            AdventureProgressionDBHelper.setTaskCompleted(it.id, true)
            it.completed = true
        }

        binding.btn3.alpha = 1f
    }

    fun onQRComplete() {
        currentPoint?.tasks?.qr?.let {
            AdventureProgressionDBHelper.setTaskCompleted(it.id, true)
            it.completed = true
            // The finished QR panel drops to the shorter height of slot 2.
            setConstraintTo(R.id.btn4, taskHeights[2])
        }

        binding.btn4.alpha = 1f
    }

    fun onVideoComplete() {
        currentPoint?.tasks?.youtube?.let {
            AdventureProgressionDBHelper.setTaskCompleted(it.id, true)
            it.completed = true
        }

        binding.btn5.alpha = 1f
    }

    fun onPanoramaComplete() {
        currentPoint?.tasks?.panorama?.let {
            AdventureProgressionDBHelper.setTaskCompleted(it.id, true)
            it.completed = true
        }

        binding.btn7.alpha = 1f
    }

    /**
     * When the point has a quiz list, marks the point completed in storage and in the view model,
     * then lights the quiz tab. When every point in the view model's list is completed, which also
     * holds for an empty list, the adventure is stored as completed and a dialog shows. Closing it
     * returns RESULT_OK to the caller and finishes.
     */
    fun onQuizComplete() {

        currentPoint?.let { point ->
            if (point.quiz != null) {
                AdventureProgressionDBHelper.setPointCompleted(point.id, true)
                setConstraintTo(R.id.btn6, taskHeights[2])

                viewModel.setPointCompleted(point.id)
            }
        }

        binding.btn6.alpha = 1f

        if (viewModel.listPoints.all { it.completed }) {
            AdventureProgressionDBHelper.setAdventureCompleted(adventure.id, true)
            viewModel.setAdventureCompleted(adventure.id)
            showMessageDialog(this, R.string.adventure_completed_title, R.string.adventure_completed_msg) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * @return All 4 tasks contains or is completed
     */
    fun isQuizEnabled(): Boolean {
        // With no point, the quiz counts as enabled. Each of AR, audio, QR and video blocks the
        // quiz only when present and not completed; absent tasks count as done, and panorama is
        // not checked. As a side effect, the quiz tab is dimmed to 0.5 and raised to 1 only when
        // nothing blocks.
        val point = currentPoint ?: return true

        binding.btn6.alpha = 0.5f

        if (point.tasks?.ar?.completed == false) return false
        if (point.tasks?.audio?.completed == false) return false
        if (point.tasks?.qr?.completed == false) return false
        if (point.tasks?.youtube?.completed == false) return false

        binding.btn6.alpha = 1f

        return true
    }

    /** Downloads the task's 3D model into the point's offline folder and opens it. */
    fun download3DAsync(task: Task): Deferred<Unit> = async {
        // Returns without doing anything when there is no current point or the task has no
        // resource URL.
        val point = currentPoint ?: return@async
        val url = task.resource ?: return@async
        // The file name is the URL's last path segment; for example, a URL ending in
        // /models/house.glb is saved as house.glb.
        val target = getAdventureResource(this@AdventureDetailActivity, adventure.id, point.id, task.id, url.substringAfterLast("/"))
        // A download cut off (cancelled with the screen) leaves no part file that would count as the model
        val saved = runCatching {
            // The call is stored before execute so that onDestroy can cancel it. execute blocks on
            // the IO dispatcher, and a null body, as from an error response, throws through !!
            // into runCatching.
            Executor.apiServiceV2.downloadFile(url).also { downloadRequest = it }.execute().body()!!.let { writeToFile(it, target) }
        }.isSuccess.also { if (!it) target.delete() }
        // Starting an activity and showing dialogs need the main thread.
        withContext(Dispatchers.Main) {
            if (saved) startActivity(Intent(this@AdventureDetailActivity, ModelViewerActivity::class.java).putExtra("resource", target.absolutePath))
            else showMessageDialog(this@AdventureDetailActivity, message = R.string.ar_file_error)
        }
    }

}
