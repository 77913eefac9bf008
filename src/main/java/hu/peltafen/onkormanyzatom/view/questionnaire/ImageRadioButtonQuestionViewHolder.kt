/*
 * Shows an image-answer question as a two-column grid of CheckImageView tiles. bind lets the base
 * holder store its state, then rebuilds both columns on every call. Each tile reads its checked
 * state from the CheckValue at the same index and writes it back there. When the user checks a
 * tile, every other tile is unchecked. In result mode the tiles get no listener and show the
 * marked flag and an optional result text instead.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach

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

class ImageRadioButtonQuestionViewHolder(b: LayoutAnswerImageCheckBoxBinding) : QuestionViewHolder<LayoutAnswerImageCheckBoxBinding>(b) {
    override fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        super.bind(question, answer, isResult)
        // Both lists must be non-null, or !! throws. answerValues must have at least as many
        // entries as answers, because it is indexed by answer position.
        inflateAnswers(question.answers!!, answer.answerValues!!)
    }

    private fun inflateAnswers(answers: List<Answer>, submitAnswer: List<CheckValue>) {
        // Listeners are detached from the old tiles before the tiles are removed, so they stop
        // writing into the answer list of a previous bind.
        binding.leftContainer.forEach {
            if (it is CheckView) {
                it.removeListeners()
            }
        }
        binding.rightContainer.forEach {
            if (it is CheckView) {
                it.removeListeners()
            }
        }
        binding.leftContainer.removeAllViews()
        binding.rightContainer.removeAllViews()
        // Tile height is half the screen width minus four dp8 gaps. On a 1080 px screen with dp8
        // of 24 px this gives 540 - 96 = 444 px. The value becomes the tile height below, while
        // the tile width fills its column.
        val width = binding.root.context.getScreenWidth() / 2 - (4 * dp8)
        answers.forEachIndexed { i, answer ->
            CheckImageView(context).let { view ->
                view.id = answer.id.toInt()
                view.checked = submitAnswer[i].value
                view.setImage(answer.image ?: "")
                if (!isResult) {
                    view.addListener { _, checked ->
                        submitAnswer[i].value = checked

                        // Checking a tile unchecks every other CheckView in both columns, which
                        // makes the choice single across the whole grid. Unchecking a tile leaves
                        // the others as they are.
                        if (checked) {
                            binding.leftContainer.forEach { left ->
                                if (left != view && left is CheckView) {
                                    left.checked = false
                                }
                            }
                        }

                        if (checked) {
                            binding.rightContainer.forEach { right ->
                                if (right != view && right is CheckView) {
                                    right.checked = false
                                }
                            }
                        }
                    }
                } else {
                    // marked must be non-null in result mode. The result text is passed only when
                    // answer.result exists; otherwise null is passed.
                    view.addResult(answer.marked!!, answer.result?.let { result ->
                        getString(R.string.answer_result, result)
                    })
                }
                val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        width
                ).apply {
                    topMargin = dp8
                    bottomMargin = dp8
                }
                // The tile's id was set from the answer id above because these constraints pin the
                // 60 by 44 pixel image to the tile's own top and end edges.
                view.findViewById<ImageView>(0).layoutParams = ConstraintLayout.LayoutParams(60, 44).apply {
                    endToEnd = view.id
                    topToTop = view.id
                    rightMargin = dp8
                    topMargin = dp8
                }
                // Even indices go to the left column and odd indices to the right, so answers 0, 2
                // and 4 sit left and answers 1 and 3 sit right.
                if (i % 2 == 0) binding.leftContainer.addView(view, params)
                else binding.rightContainer.addView(view, params)
            }
        }
    }

}
