/*
 * Base for questionnaire page holders. bind stores the question and the result flag for subclasses
 * and passes the question to the layout's data binding. Subclasses must call super.bind before
 * they read question, which throws until it is set.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.BR
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import hu.peltafen.onkormanyzatom.util.context

abstract class QuestionViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    protected lateinit var question: Question
    protected var isResult: Boolean = false
    open fun bind(question: Question, answer: SubmitAnswer, isResult: Boolean) {
        this.question = question
        this.isResult = isResult
        binding.setVariable(BR.question, question)
    }


    /**
     * Read from resources on first access, then cached for the life of the holder.
     */
    val dp8 by lazy {
        context.resources.getDimensionPixelSize(R.dimen.select_view_padding)
    }
    val dp96 by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_96)
    }
}
