/*
 * Builds one inflated question group per stored quiz question, with a generated radio button per
 * answer, and on send checks that every question is answered and whether every pick is correct.
 * quiz, groups and answerButtons share indexes because they are filled in the same loop. A dialog
 * reports the outcome with the number of points still open, and its callback, on a correct quiz,
 * hands completion to AdventureDetailActivity or, on the stand-alone point screen, stores it and
 * finishes with RESULT_OK.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import hu.peltafen.onkormanyzatom.data.database.AdventuresDBHelper
import hu.peltafen.onkormanyzatom.data.model.adventure.Question
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePointQuizBinding
import hu.peltafen.onkormanyzatom.databinding.LayoutAdventurePointQuizBinding
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventureDetailActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.AdventureQuizResponseDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog

/**
 * The quiz of a point, one radio group a question. It can be sent once the point's other tasks
 * are done ([ENABLED]); all answers right completes the point.
 */
class PointQuizFragment : BaseFragment<FragmentAdventurePointQuizBinding>() {

    private val adventureId by lazy { requireArguments().getLong(ADVENTURE_ID) }
    private val pointId by lazy { requireArguments().getLong(ADVENTURE_POINT_ID) }
    /**
     * Read from the database once per fragment instance, on first view creation, on the main
     * thread.
     */
    private val quiz: List<Question> by lazy { AdventuresDBHelper.getQuiz(pointId) }

    /** The radio button id of each answer, by question. */
    private val answerButtons = mutableListOf<List<Pair<Int, Question.Answer>>>()
    /**
     * groups[i] holds the radio group for quiz[i], whose buttons are listed in answerButtons[i].
     */
    private val groups = mutableListOf<LayoutAdventurePointQuizBinding>()

    override fun getLayoutResId() = R.layout.fragment_adventure_point_quiz

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sending stays disabled when the arguments say so or when the local progress already
        // marks this point completed.
        binding.enabled = requireArguments().getBoolean(ENABLED) && !AdventureProgressionDBHelper.getPointCompleted(pointId)
        // A recreated view gets the same binding back, its container still holding the old groups
        binding.container.removeAllViews()
        // Both lists are cleared with the container so their indexes keep matching the freshly
        // inflated groups.
        answerButtons.clear()
        groups.clear()
        quiz.forEach { question ->
            val group = DataBindingUtil.inflate<LayoutAdventurePointQuizBinding>(
                binding.container.getInflater(), R.layout.layout_adventure_point_quiz, binding.container, true
            )
            group.question = question
            answerButtons += question.answers.map { answer ->
                val button = RadioButton(requireContext()).apply { id = View.generateViewId(); text = answer.answer }
                group.radioButtonContainer.addView(button)
                button.id to answer
            }
            groups += group
        }
        binding.send.setOnClickListener { check() }
    }

    private fun check() {
        // An unanswered group reports View.NO_ID, matches no button, and so yields null for that
        // question.
        val chosen = groups.mapIndexed { i, group ->
            answerButtons[i].firstOrNull { it.first == group.radioButtonContainer.checkedRadioButtonId }?.second
        }
        if (chosen.any { it == null }) {
            showMessageDialog(requireContext(), R.string.adventure_quiz_uncompleted_title, R.string.adventure_quiz_uncompleted_msg)
            return
        }
        // The !! cannot fail here because any null returned above.
        val correct = chosen.all { it!!.isCorrect }
        // Counts the stored points not yet completed, also leaving out this point when the answers
        // are right; e.g. 5 points with 2 done and this one open gives 2 when correct, 3 when not.
        val remaining = AdventuresDBHelper.getListPoints(adventureId).count { !it.completed && !(correct && it.id == pointId) }
        AdventureQuizResponseDialog(requireContext(), correct, remaining) {
            // The dialog may outlive the fragment; when it is no longer added there is no host to
            // report to.
            if (correct && isAdded) onCorrect()
        }.show()
    }

    /**
     * Inside the adventure screen the activity records the completion itself; elsewhere this
     * fragment writes it.
     */
    private fun onCorrect() = when (val host = activity) {
        is AdventureDetailActivity -> host.onQuizComplete()
        else -> {
            // The stand-alone point screen reports the completed point to the list
            AdventureProgressionDBHelper.setPointCompleted(pointId, true)
            host?.setResult(Activity.RESULT_OK)
            host?.finish()
        }
    }

    companion object {
        const val ADVENTURE_ID = "adventure_id"
        const val ADVENTURE_POINT_ID = "adventure_point_id"
        const val ENABLED = "enabled"

        /**
         * enabled false shows the questions but keeps sending off.
         */
        fun newInstance(adventureId: Long, pointId: Long, enabled: Boolean) = PointQuizFragment().apply {
            arguments = bundleOf(ADVENTURE_ID to adventureId, ADVENTURE_POINT_ID to pointId, ENABLED to enabled)
        }
    }
}
