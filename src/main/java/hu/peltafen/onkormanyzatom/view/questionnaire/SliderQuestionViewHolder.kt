/*
 * Binds a numeric slider question to its first answer option, mapping the bar's zero-based
 * progress onto the option's range by a minValue offset. Dragging writes the value into the
 * submitted answer and moves the label over the thumb; an option already holding an answer is
 * shown read-only.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.view.View
import android.widget.SeekBar
import androidx.core.view.doOnLayout
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerSliderBinding
import hu.peltafen.onkormanyzatom.util.setOnSeekBarChangeListener

class SliderQuestionViewHolder(b: LayoutAnswerSliderBinding) : QuestionViewHolder<LayoutAnswerSliderBinding>(b) {

    private var answer: SubmitAnswer? = null
    override fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        // Later lines dereference this with !!, so a question with no answers throws.
        val ans = question.answers?.get(0)
        binding.answer = ans
        // Cleared first, and set again only after the progress, so setting progress below cannot
        // trigger a listener and overwrite an answer.
        binding.slider.setOnSeekBarChangeListener(null)

        super.bind(question, answer, isResult)
        this.answer = answer

        binding.value.text = answer.value

        // A missing or empty stored answer puts the slider at minValue, which is progress 0.
        binding.slider.progress =
            (if (ans?.answer.isNullOrEmpty()) ans!!.minValue!! else ans!!.answer!!.toInt()) - ans.minValue!!
        // Progress maps back by adding minValue: with minValue 1, progress 3 stores "4".
        binding.slider.setOnSeekBarChangeListener { seekBar, progress, _ ->
            answer.value = (progress + ans!!.minValue!!).toString()
            binding.value.text = answer.value
            binding.value.translationX = seekBar.left + seekBar.thumb.bounds.left.toFloat()
        }
        // Thumb bounds are only known after layout, so the label is placed once the slider has
        // been measured.
        binding.slider.doOnLayout {
            binding.value.translationX = it.left + (it as SeekBar).thumb.bounds.left.toFloat()
        }

        // A stored numeric answer makes the slider display-only: it shows that value, plus the
        // average when one exists, and is disabled.
        if (!ans.answer.isNullOrEmpty()) {
            if (ans.average != null) {
                binding.displayAverageValueLabel.visibility = View.VISIBLE
                binding.displayAverageValue.visibility = View.VISIBLE
            }
            ans.average?.let {
                binding.displayAverageValue.text = ans.average.toString()
            }
            if (!ans.answer.isNullOrEmpty()) {
                binding.slider.progress = ans.answer!!.toInt() - ans.minValue!!
                binding.displayValue.text = ans.answer
            }
            binding.slider.isEnabled = false
        }
    }
}
