/*
 * Fills one container with a CheckQuestionnaireView per answer of a checkbox question and links
 * each view to its CheckValue. bind runs the base bind first, then passes the question's answers
 * and the submitted values, both asserted non-null, to inflateAnswers. Answers and values are
 * paired by index, so the value list must be at least as long as the answer list. When editing,
 * each toggle writes back into the shared CheckValue; in result mode the view shows the marked
 * state and optional result text instead.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.widget.LinearLayout
import android.view.ViewGroup
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Answer
import hu.peltafen.onkormanyzatom.data.model.CheckValue
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerCheckBoxBinding
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.getString
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckQuestionnaireView
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckView

class CheckBoxQuestionViewHolder(b: LayoutAnswerCheckBoxBinding) :
    QuestionViewHolder<LayoutAnswerCheckBoxBinding>(b) {

    override fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        super.bind(question, answer, isResult)
        inflateAnswers(question.answers!!, answer.answerValues!!)
    }

    private fun inflateAnswers(answers: List<Answer>, submitAnswer: List<CheckValue>) {
        val field = binding.checkBoxContainer
        // Old CheckView children lose their listeners before removal, so views from an earlier
        // bind of this holder stop writing into that bind's value list.
        for (i in 0 until field.childCount) {
            val c = field.getChildAt(i)
            if (c is CheckView) {
                c.removeListeners()
            }
        }
        binding.checkBoxContainer.removeAllViews()
        answers.forEachIndexed { index, it ->
            val answerView = CheckQuestionnaireView(context)
            answerView.id = it.id.toInt()
            // The starting state comes from the value at the same index; a shorter value list
            // throws here.
            answerView.checked = submitAnswer[index].value
            if (!isResult) {
                answerView.addListener { _, checked ->
                    submitAnswer[index].value = checked
                }
            } else {
                // Result mode requires marked to be non-null; the formatted result text is passed
                // only when result exists, otherwise null.
                answerView.addResult(it.marked!!, it.result?.let {
                    getString(R.string.answer_result, it)
                })
            }
            answerView.text = it.name
            // Each row fills the width at a fixed dp96 height with dp8 above and below.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp96)
            params.topMargin = dp8
            params.bottomMargin = dp8
            binding.checkBoxContainer.addView(answerView, params)
        }
    }

}
