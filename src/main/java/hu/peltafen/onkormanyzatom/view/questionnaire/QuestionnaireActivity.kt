/*
 * Walks the user through a questionnaire taken from the launching intent, one question per
 * ViewPager2 page, and reports the outcome to the caller through the activity result. Questions
 * arrive through the view model's LiveData and are loaded into the adapter, and a missing or empty
 * list ends the screen after an error dialog. Paging is driven only by the previous and next
 * buttons, and next applies the adapter's answer check before it advances or, on the last page,
 * submits. Result questionnaires finish with OK or CANCELED directly, and others send their
 * answers through the view model.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.databinding.ActivityQuestionnaireBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.util.shake
import hu.peltafen.onkormanyzatom.util.vibrateDevice
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showThankYouDialog

class QuestionnaireActivity : BaseActivity<ActivityQuestionnaireBinding>() {

    companion object {

        const val QUESTIONNAIRE = "questionnaire"
    }

    /**
     * The launching intent must carry a Questionnaire under QUESTIONNAIRE, or the non-null
     * assertion throws on first access.
     */
    val questionnaire: Questionnaire by lazy { intent.getParcelableExtra<Questionnaire>(QUESTIONNAIRE)!! }

    val adapter: QuestionnaireAdapter by lazy { QuestionnaireAdapter(questionnaire) }

    /**
     * Set in onResume and cleared in onDestroy, and the submit callback only shows dialogs while
     * it is true.
     */
    var isAlive = false

    /**
     * The factory gets the same questionnaire instance that the adapter and the binding use.
     */
    private val viewModel: QuestionnaireViewModel by viewModels { QuestionnaireViewModel.Factory(questionnaire) }

    private val imageChangeCallback by lazy { object : ViewPager2.OnPageChangeCallback() {} }

    override fun getLayoutResId(): Int =
        R.layout.activity_questionnaire

    // region setup

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        binding.root.updatePadding(bottom = insets.getSystemBottom() + getDp16())

        binding.root.updatePadding()

        // only MarginLayoutParams are adjusted, other layout params are left untouched
        (binding.innerToolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            if (insets.getSystemTop() != 0)
                params.topMargin = insets.getSystemTop()
            binding.innerToolbar.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.progress = true
        binding.questionnaire = questionnaire
        binding.adapter = adapter

        setupViews()

        observeData()
    }

    override fun onResume() {
        isAlive = true
        super.onResume()
    }

    private fun setupViews() {

        // Swiping is turned off, so every page change goes through onPrevious and onNext and their
        // checks.
        binding.viewPager.isUserInputEnabled = false

        binding.back.setOnClickListener { onBackPressed() }
        binding.previous.setOnClickListener { onPrevious() }
        binding.next.setOnClickListener { onNext() }

        binding.viewPager.registerOnPageChangeCallback(imageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(viewModel.pageChangeCallback)
        binding.imageContainer.alpha = 1f
        binding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // place the pager below the image container
            val viewPagerMargin = binding.innerToolbar.let { it.height + it.y.toInt() }
            val imageMargin = binding.imageContainer.let { it.height + it.y.toInt() }
            // Works out to the image container's bottom edge: a toolbar bottom of 80 and an image
            // bottom of 300 give 80 + 220 = 300.
            topMargin = viewPagerMargin + ((imageMargin - viewPagerMargin) * 1f).toInt()
        }
    }

    private fun observeData() {

        viewModel.questions.observe(this) {

            // A null or empty list counts as a failed load, and the progress indicator stays while
            // the error dialog closes the screen.
            if (it.isNullOrEmpty()) {
                onErrorFetchingQuestions()
                return@observe
            }

            binding.progress = false
            adapter.load(it)
        }
    }

    // endregion setup

    // region logic

    private fun onErrorFetchingQuestions() {
        showMessageDialog(this, R.string.error, R.string.questionnaire_error_loading_questions, false) {
            finish()
        }
    }

    private fun onPrevious() {

        // Stays on the first page instead of moving to a negative index.
        if (binding.viewPager.currentItem > 0)
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    private fun onNext() {

        when (val position = binding.viewPager.currentItem) {

            // Page 0 advances without the answer check that every later page goes through.
            0 ->
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1

            else -> {

                // Result questionnaires bypass the answer check.
                if (adapter.canContinue(position) || questionnaire.isResult) {

                    // On the last page next submits instead of advancing: with 5 items, position 4
                    // calls sendQuestionnaire.
                    if (position == adapter.itemCount - 1) {
                        sendQuestionnaire()

                    } else {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    }
                } else {
                    vibrateDevice(this)
                    binding.viewPager.shake()
                    Toast.makeText(this, R.string.questionnaire_question_is_mandatory, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun sendQuestionnaire() {

        // Result questionnaires are not sent, and the caller just gets RESULT_OK.
        if (questionnaire.isResult) {

            this.setResult(Activity.RESULT_OK)
            finish()

        } else {

            binding.progress = true
            viewModel.sendAnswers { result ->

                binding.progress = false

                // A failure goes to resolveNetworkError and leaves the result unset and the
                // activity open.
                result.exceptionOrNull()?.let { resolveNetworkError(it) }

                result.onSuccess {

                    // A true value marks the result OK even when no dialog can be shown
                    // afterwards.
                    if (it) setResult(Activity.RESULT_OK)

                    // Dialogs are skipped once the activity is destroyed. A true value closes the
                    // screen after the thank-you dialog, and a false one shows an error and keeps
                    // the activity open.
                    if (isAlive)
                        if (it) showThankYouDialog(this@QuestionnaireActivity) { finish() }
                        else showMessageDialog(this@QuestionnaireActivity, null, R.string.questionnaire_error_submitting_questions)
                }
            }
        }
    }

    override fun onBackPressed() {

        // Result questionnaires leave at once, and the others need confirmation in a dialog first.
        if (questionnaire.isResult) {

            this.setResult(Activity.RESULT_CANCELED)
            finish()

        } else
            showActionDialog(
                this,
                R.string.questionnare_exit_title,
                R.string.questionnare_exit_warning,
                R.string.questionnare_exit_continue_action,
                R.string.questionnare_exit_exit_action
            ) {

                // Only the NEGATIVE reaction cancels and closes, and any other reaction keeps the
                // questionnaire open.
                if (it == DialogReaction.NEGATIVE) {
                    this.setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
    }

    // endregion logic

    override fun onDestroy() {

        // Removes both page callbacks registered in setupViews before the activity is torn down.
        isAlive = false
        binding.viewPager.unregisterOnPageChangeCallback(imageChangeCallback)
        binding.viewPager.unregisterOnPageChangeCallback(viewModel.pageChangeCallback)
        super.onDestroy()
    }
}
