/*
 * Shows Questionnaire items in a RecyclerView through data binding and reports taps to the
 * listener passed in. ListAdapter compares each submitted list with QuestionnairesDiffUtil. It
 * then calls onCreateViewHolder to inflate list_item_questionnaire and onBindViewHolder to attach
 * the item and its click handler. Each view holder writes its item into the binding.
 */
package hu.peltafen.onkormanyzatom.view.questionnaires

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.databinding.ListItemQuestionnaireBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getContext
import hu.peltafen.onkormanyzatom.util.getInflater

class QuestionnairesAdapter(val listener: OnItemClickListener<Questionnaire>)
    : ListAdapter<Questionnaire, QuestionnairesAdapter.QuestionnaireViewHolder>(QuestionnairesDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireViewHolder {
        return QuestionnaireViewHolder(
            DataBindingUtil.inflate(parent.getInflater(), R.layout.list_item_questionnaire, parent, false)
        )
    }

    override fun onBindViewHolder(holder: QuestionnaireViewHolder, position: Int) {
        val questionnaire = getItem(position)
        // The lambda captures the item read for this position, so each rebind of a recycled holder
        // replaces the old listener and a tap reports the item now shown.
        holder.itemView.setOnClickListener {
            listener.onItemClick(questionnaire)
        }
        holder.bind(questionnaire)
    }

    class QuestionnaireViewHolder(val binding: ListItemQuestionnaireBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val dp8 by lazy { getContext().resources.getDimensionPixelSize(R.dimen.select_view_padding) }

        fun bind(questionnarie: Questionnaire) {
            binding.questionnaire = questionnarie
            // Without an expiration, the end date text is set to empty here.
            if (questionnarie.expiration == null) {
                binding.endDate.text = ""
            }
        }
    }

    private class QuestionnairesDiffUtil : DiffUtil.ItemCallback<Questionnaire>() {
        override fun areItemsTheSame(oldItem: Questionnaire, newItem: Questionnaire): Boolean {
            // Two items count as the same row only when == holds, so an item whose equals result
            // changes is handled as a removal plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Questionnaire, newItem: Questionnaire): Boolean {
            // DiffUtil asks this only for pairs that areItemsTheSame accepted. The result is true
            // only when equality holds and the six listed fields also match.
            return oldItem == newItem
                    && oldItem.name == newItem.name
                    && oldItem.description == newItem.description
                    && oldItem.expiration == newItem.expiration
                    && oldItem.visible == newItem.visible
                    && oldItem.imageUrl == newItem.imageUrl
                    && oldItem.status == newItem.status
        }
    }
}
