package hu.peltafen.onkormanyzatom.view.questionnaire

import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.QuestionGroup
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerFirstPageBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerTextBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutGroupPageBinding

/** The questionnaire's own page (page 0): name, deadline and description. */
class FirstPageViewHolder(b: LayoutAnswerFirstPageBinding) : QuestionViewHolder<LayoutAnswerFirstPageBinding>(b) {
    fun bind(questionnaire: Questionnaire) {
        binding.questionnaire = questionnaire
    }
}

/** The page that opens a group of questions. */
class GroupPageViewHolder(b: LayoutGroupPageBinding) : QuestionViewHolder<LayoutGroupPageBinding>(b) {
    fun bind(group: QuestionGroup) {
        binding.group = group
    }
}

/**
 * Free text answer (value). In result mode the user's own answer is shown, read-only.
 */
class TextQuestionViewHolder(b: LayoutAnswerTextBinding) : QuestionViewHolder<LayoutAnswerTextBinding>(b) {

    private var watcher: TextWatcher? = null

    override fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        super.bind(question, answer, isResult)
        // Removed first, so setting the text below does not write into the previous answer.
        binding.input.removeTextChangedListener(watcher)
        binding.input.setText(if (isResult) question.answers?.firstOrNull()?.answer else answer.value)
        binding.input.isEnabled = !isResult
        watcher = if (isResult) null else binding.input.doAfterTextChanged { answer.value = it?.toString() }
    }
}
