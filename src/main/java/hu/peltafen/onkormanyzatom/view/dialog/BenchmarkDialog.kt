/*
 * Runs a device benchmark in a dialog the user cannot cancel, then shows whether premium mode is
 * turned on. onPostCreate wires the next button to dismiss and starts runBenchmark on a
 * main-thread coroutine, passing it the screen size and the dialog itself. onBenchmarkResponse
 * stores the premium flag, swaps the texts and fades the benchmark animation out while the next
 * button fades in; for premium, the premium animation fades in as well. dismiss clears the premium
 * animation.
 */
package hu.peltafen.onkormanyzatom.view.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.databinding.DialogBenchmarkBinding
import hu.peltafen.onkormanyzatom.util.BenchmarkResult
import hu.peltafen.onkormanyzatom.util.animateText
import hu.peltafen.onkormanyzatom.util.isHighPerformingDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BenchmarkDialog(context: Context) :
    BaseBindingDialog<DialogBenchmarkBinding>(context) {

    override val layoutResId: Int
        get() = R.layout.dialog_benchmark

    override fun onPostCreate() {
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        setupViews()
        startBenchmark()
    }

    private fun setupViews() {
        binding.next.setOnClickListener { dismiss() }
    }

    private fun startBenchmark() {
        // Null when the window, its window manager or its display is missing; runBenchmark then
        // receives a null size.
        val screenSize = window?.windowManager?.defaultDisplay?.let {
            val dm = DisplayMetrics()
            it.getMetrics(dm)
            Size(dm.widthPixels, dm.heightPixels)
        }

        // Runs on the main dispatcher, so runBenchmark starts on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            runBenchmark(screenSize, this@BenchmarkDialog)
        }
    }

    /**
     * Applies the benchmark result: stores the premium flag and animates the result texts and views.
     */
    internal fun onBenchmarkResponse(result: BenchmarkResult) {
        // premium is only enabled when the device itself is also high performing
        val isPremium = if (result.isPremium) isHighPerformingDevice(context) else false
        // Saved before any animation starts, so the flag is stored even if the dialog closes
        // during the fade.
        DashboardPreferences.setIsPremiumEnabled(context, isPremium)

        if (isPremium) {
            animateText(
                binding.title,
                context.getString(R.string.benchmark_premium_enabled)
            )
            animateText(
                binding.message,
                context.getString(R.string.benchmark_premium_message)
            )
        } else {
            animateText(
                binding.title,
                context.getString(R.string.benchmark_premium_disabled)
            )
            animateText(
                binding.message,
                context.getString(R.string.benchmark_premium_disabled_message)
            )
        }

        // v runs from 1 to 0 over 300 ms. Each frame sets the benchmark animation's alpha to v and
        // the next button's alpha to 1 - v, so at v = 0.25 they are at 0.25 and 0.75. For premium,
        // the premium animation's alpha also follows 1 - v.
        ValueAnimator.ofFloat(1f, 0f).also {
            it.duration = 300L
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Without premium, the premium animation is only cleared and its alpha is
                    // never changed.
                    if (isPremium) {
                        binding.premiumAnimation.playAnimation()
                    } else {
                        binding.premiumAnimation.clearAnimation()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Runs once the benchmark animation has faded to alpha 0.
                override fun onAnimationEnd(animation: Animator) {
                    binding.benchmarkAnimation.clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            it.addUpdateListener {
                val v = it.animatedValue as Float
                binding.benchmarkAnimation.alpha = v
                if (isPremium) {
                    binding.premiumAnimation.alpha = 1 - v
                }
                binding.next.alpha = 1 - v
            }
            it.start()
        }
    }

    override fun dismiss() {
        // Cleared before super.dismiss so that its animation stops together with the dialog.
        binding.premiumAnimation.clearAnimation()
        super.dismiss()
    }
}
