/*
 * Feeds a questionnaire to a RecyclerView as a run of pages. The first page sits at position 0,
 * followed by the group pages and question pages passed to load. getItemViewType returns a layout
 * resource id for first and group pages, and the question's own viewType for question pages.
 * onCreateViewHolder maps that number to a holder, and onBindViewHolder dispatches on the holder's
 * class. canContinue tells the caller whether the page at a position may be left.
 */
package hu.peltafen.onkormanyzatom.view.questionnaire

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.QABundle
import hu.peltafen.onkormanyzatom.data.model.QuestionGroup
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerCheckBoxBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerFirstPageBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerImageCheckBoxBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerRadioButtonBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerSliderBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAnswerTextBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutGroupPageBinding
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.util.notifyReload

class QuestionnaireAdapter (val questionnaire: Questionnaire) : RecyclerView.Adapter<QuestionViewHolder<*>>() {
    /**
     * Holds the Questionnaire at index 0, then QuestionGroup or QABundle items. Any other type
     * fails with a ClassCastException when it is typed or bound.
     */
    private val elements: ArrayList<Any> = arrayListOf()
    /**
     * The questionnaire is always prepended, which makes position 0 the first page. Each call
     * replaces the existing elements.
     */
    fun load(newElements: List<Any>){
        elements.clear()
        elements.add(questionnaire)
        elements.addAll(newElements)
        notifyReload(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder<*> {
        val inflater = parent.getInflater()
        // Question types 1 to 6 are small numbers, while the two page types use generated layout
        // resource ids, so the two ranges do not overlap.
        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerCheckBoxBinding>(inflater, R.layout.layout_answer_check_box, parent, false)!!
                (CheckBoxQuestionViewHolder(binding))
            }
            2 -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerRadioButtonBinding>(inflater, R.layout.layout_answer_radio_button, parent, false)!!
                (RadioButtonQuestionViewHolder(binding))
            }
            3 -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerSliderBinding>(inflater, R.layout.layout_answer_slider, parent, false)!!
                (SliderQuestionViewHolder(binding))
            }
            4 -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerTextBinding>(inflater, R.layout.layout_answer_text, parent, false)!!
                (TextQuestionViewHolder(binding))
            }
            5 -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerImageCheckBoxBinding>(inflater, R.layout.layout_answer_image_check_box, parent, false)!!
                (ImageCheckBoxQuestionViewHolder(binding))
            }
            // Type 6 inflates the same layout as type 5 but builds a different holder class.
            6 -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerImageCheckBoxBinding>(inflater, R.layout.layout_answer_image_check_box, parent, false)!!
                (ImageRadioButtonQuestionViewHolder(binding))
            }
            R.layout.layout_answer_first_page -> {
                val binding = DataBindingUtil.inflate<LayoutAnswerFirstPageBinding>(inflater, viewType, parent, false)!!
                (FirstPageViewHolder(binding)).apply {
                    // These holders are marked not recyclable, so RecyclerView discards them
                    // rather than reusing them for other positions.
                    setIsRecyclable(false)
                }
            }
            R.layout.layout_group_page -> {
                val binding = DataBindingUtil.inflate<LayoutGroupPageBinding>(inflater, viewType, parent, false)!!
                (GroupPageViewHolder(binding)).apply {
                    setIsRecyclable(false)
                }
            }
            else -> {
                // Any unknown view type falls back to a text question holder.
                val binding = DataBindingUtil.inflate<LayoutAnswerTextBinding>(inflater, R.layout.layout_answer_text, parent, false)!!
                (TextQuestionViewHolder(binding))
            }
        }
    }

    override fun onBindViewHolder(holder: QuestionViewHolder<*>, position: Int) {
        if (holder is FirstPageViewHolder) {
            // The first page is bound from the adapter's questionnaire field rather than from
            // elements[0]. After load, both are the same object.
            holder.bind(questionnaire)
        } else if (holder is GroupPageViewHolder) {
            holder.bind(elements[position] as QuestionGroup)
        } else {
            elements[position].let{
                it as QABundle
                // Result mode is on only when the questionnaire's status equals "result". Every
                // other status binds the question with isResult false.
                holder.bind(it.question, it.answer, questionnaire.status == "result")
            }
        }
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position 0 is checked first, so it is the first page whatever elements holds at that
            // index.
            position == 0 -> {
                R.layout.layout_answer_first_page
            }
            elements[position] is QuestionGroup -> {
                R.layout.layout_group_page
            }
            else -> {
                val item = elements[position] as QABundle
                item.question.viewType
            }
        }
    }

    fun canContinue(position: Int): Boolean {
        // First pages and group pages may always be left. A question page may be left only when
        // its bundle's isValid returns true, and any other element gives false.
        return if (position == 0)
            true
        else if (elements[position] is QuestionGroup)
            true
        else (elements[position] as? QABundle)?.run{
            isValid()
        } == true
    }
}
