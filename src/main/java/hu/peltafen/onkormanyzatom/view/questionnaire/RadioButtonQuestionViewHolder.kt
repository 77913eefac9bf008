/*
 * Renders a single-choice question as one check view per answer option and writes the choice back
 * into the submitted values, matched to options by position. Each bind rebuilds the container, so
 * a recycled holder keeps no old views or listeners; in result mode the views show marks and
 * result text instead of taking input.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.core.view.forEach
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Answer
import hu.peltafen.onkormanyzatom.data.model.CheckValue
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerRadioButtonBinding
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.getString
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckQuestionnaireView
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckView

@SuppressLint("ResourceType")
class RadioButtonQuestionViewHolder(b: LayoutAnswerRadioButtonBinding) :
    QuestionViewHolder<LayoutAnswerRadioButtonBinding>(b) {

    override fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        super.bind(question, answer, isResult)

        // Both lists must be non-null here; a null throws.
        val answers = question.answers!!

        val submitAnswer = answer.answerValues!!
        inflateAnswers(answers, submitAnswer)
    }

    private fun inflateAnswers(answers: List<Answer>, submitAnswer: List<CheckValue>) {
        // Listeners are detached before the views are removed, since each one captures the
        // previous submitted list and could otherwise still write into it.
        binding.radioButtonContainer.forEach {
            if (it is CheckView) {
                it.removeListeners()
            }
        }
        binding.radioButtonContainer.removeAllViews()
        answers.forEachIndexed { index, it ->
            val view = CheckQuestionnaireView(context)
            view.id = it.id.toInt()
            // Relies on submitAnswer having at least as many entries as answers; a shorter list
            // throws on the missing index.
            view.checked = submitAnswer[index].value
            view.text = it.name
            if (!isResult) {
                view.addListener { _, isChecked ->
                    submitAnswer[index].value = isChecked
                    if (isChecked) {
                        // Only one option may stay selected
                        binding.radioButtonContainer.forEach { v ->
                            if (v != view && v is CheckView) {
                                v.checked = false
                            }
                        }
                    }
                }
            } else {
                // Requires marked to be set for every option; the result line is formatted only
                // when a result exists, otherwise null is passed.
                view.addResult(it.marked!!, it.result?.let { result ->
                    getString(R.string.answer_result, result) })
            }
            binding.radioButtonContainer.addView(
                view,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp96).apply {
                    topMargin = dp8
                    bottomMargin = dp8
                })
        }
    }
}
