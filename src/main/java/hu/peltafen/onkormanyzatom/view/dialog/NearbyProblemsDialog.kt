package hu.peltafen.onkormanyzatom.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.setAsOnlyItemDecoration
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.problems.ProblemsAdapter

/**
 * Közeli problémák listáját megjelenítő dialog. (a lista mérete a problémák számától függ)
 *
 * @property problems a megjelenítendő problémák listája.
 * @property listener értesít, ha kijelölünk egy problémát, vagy új problémát szeretnénk létrehozni.
 */
class NearbyProblemsDialog(
    context: Context,
    private val problems: List<Problem>,
    private val listener: NearbyProblemsListener
) : BaseDialog(context) {

    interface NearbyProblemsListener : OnItemClickListener<Problem> {
        /**
         * Küld egy eseményt, hogy új probléma létrehozásán gondolkodik a felhasználó.
         */
        fun onNewProblemClicked()
    }

    override val layoutResId: Int
        get() = R.layout.dialog_nearby_problems

    private val adapter = ProblemsAdapter(listener)

    override fun onPostCreate() {
        setupContainerDimension()
        setupAdapter()

        // The listener is notified before the dialog closes.
        findViewById<TextView>(R.id.new_problem).setOnClickListener {
            listener.onNewProblemClicked()
            dismiss()
        }

        findViewById<View>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun setupContainerDimension() {
        val container = findViewById<View>(R.id.problem_list_container)
        val params =
            (container.layoutParams as ConstraintLayout.LayoutParams).also {
                // The container's width:height ratio follows the problem count: 1 gives 3:1, 2
                // gives 3:2, and anything else, including 0, gives 6:5. At 600 px width that is
                // 200, 400 or 500 px high.
                when (problems.size) {
                    1 -> it.dimensionRatio = "3:1"
                    2 -> it.dimensionRatio = "3:2"
                    else -> it.dimensionRatio = "6:5"
                }
            }
        // Assigning the params back makes the new ratio take effect.
        container.layoutParams = params
    }

    private fun setupAdapter() {
        // If problem_list is not found, no adapter is attached and the problems are never
        // submitted.
        findViewById<RecyclerView>(R.id.problem_list)?.also { recycler ->
            recycler.adapter = adapter
            recycler.setAsOnlyItemDecoration(SpaceItemDecoration(20, 0, 0))

            adapter.submitList(problems)
        }
    }
}

/**
 * Shows the problems reported near the user; [listener] hears which one is chosen, or that a new
 * one is wanted.
 */
fun Context.showNearbyProblemsDialog(
    problems: List<Problem>,
    listener: NearbyProblemsDialog.NearbyProblemsListener
) = NearbyProblemsDialog(this, problems, listener).apply { show() }
