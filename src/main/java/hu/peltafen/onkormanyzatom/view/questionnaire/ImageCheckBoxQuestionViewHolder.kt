/*
 * Shows the answers of an image checkbox question as CheckImageView tiles split across two columns
 * and links each tile to its CheckValue by index. bind runs the base bind, then passes the
 * question's answers and submitted values, both asserted non-null, to inflateAnswers.
 * inflateAnswers first detaches listeners from and clears both columns, then rebuilds every tile
 * with a height derived from the screen width. In editing mode each toggle is written back into
 * the shared CheckValue. In result mode the tile shows the marked state and optional result text
 * instead.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Answer
import hu.peltafen.onkormanyzatom.data.model.CheckValue
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerImageCheckBoxBinding
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.getScreenWidth
import hu.peltafen.onkormanyzatom.util.getString
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckImageView
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckView

class ImageCheckBoxQuestionViewHolder(b: LayoutAnswerImageCheckBoxBinding) :
    QuestionViewHolder<LayoutAnswerImageCheckBoxBinding>(b) {

    override fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        super.bind(question, answer, isResult)
        inflateAnswers(question.answers!!, answer.answerValues!!)
    }

    private fun inflateAnswers(answers: List<Answer>, submitAnswer: List<CheckValue>) {
        binding.leftContainer.run {
            // Both columns are cleared of listeners, because each column holds part of the
            // previous answers.
            for (i in 0 until childCount) {
                val c = getChildAt(i)
                if (c is CheckView) {
                    c.removeListeners()
                }
            }
        }
        binding.rightContainer.run {
            for (i in 0 until childCount) {
                val c = getChildAt(i)
                if (c is CheckView) {
                    c.removeListeners()
                }
            }
        }
        binding.leftContainer.removeAllViews()
        binding.rightContainer.removeAllViews()
        // Tile height is half the screen width less four dp8 gaps; for example, a width of 1080
        // with dp8 at 20 gives 540 - 80 = 460.
        val itemSize = getScreenWidth(binding.root.context) / 2 - dp8 * 4
        answers.forEachIndexed { index, it ->
            val answerView = CheckImageView(context)
            answerView.id = it.id.toInt()

            // The value at the same index gives the starting state; a value list shorter than the
            // answers throws.
            answerView.checked = submitAnswer[index].value
            // An answer without an image passes an empty string rather than null.
            answerView.setImage(it.image ?: "")
            if (!isResult) {
                answerView.addListener { _, checked ->
                    submitAnswer[index].value = checked
                }
            } else {
                // Result mode requires marked to be non-null; the result text is formatted only
                // when result is present.
                answerView.addResult(it.marked!!, it.result?.let {
                    getString(R.string.answer_result, it)
                })
            }

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize)
            params.topMargin = dp8
            params.bottomMargin = dp8
            // The child ImageView found with id 0 is pinned to the top-end corner of the tile, 60
            // by 44, inset by dp8 from the top and end.
            answerView.findViewById<ImageView>(0).layoutParams =
                ConstraintLayout.LayoutParams(60, 44).apply {
                    endToEnd = answerView.id
                    topToTop = answerView.id
                    rightMargin = dp8
                    topMargin = dp8
                }
            // Answers alternate between the left and right columns
            if (index % 2 == 0)
                // Indexes 0, 2, 4 go left and 1, 3 right, so with an odd number of answers the
                // left column holds one extra tile.
                binding.leftContainer.addView(answerView, params)
            else
                binding.rightContainer.addView(answerView, params)
        }
    }
}
