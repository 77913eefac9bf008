package hu.peltafen.onkormanyzatom.view.problems

import hu.peltafen.onkormanyzatom.data.model.Problem

/**
 * Stores the fetched problem lists in the view model and publishes the list
 * that belongs to the currently required problem type.
 */
internal class FetchProblemsBlock(
    private val model: ProblemsViewModel,
    private val user: List<Problem>?,
    private val notSolved: List<Problem>?,
    private val reset: Boolean,
    private val solved: List<Problem>?
) {

    fun execute() {
        model.allProblems.also {
            // User problems
            it.userAll = user ?: listOf()
            it.notSolved = notSolved ?: listOf()
            if (reset) {
                it.solved = solved ?: listOf()
            } else {
                // Without reset, new solved problems are appended and repeats dropped, keeping
                // first order, e.g. [a,b] + [b,c] gives [a,b,c].
                it.solved = (it.solved + (solved ?: listOf())).distinct()
            }
            model.isFetching = false
            // Only types 0 and 1 publish; any other type stores the lists but posts nothing.
            when (model.requiredProblemType) {
                0 -> {
                    model.problems.postValue(it.userAll)
                }
                1 -> {
                    model.problems.postValue(it.solved)
                }
            }
            // Failure depends only on whether categories loaded.
            model.hasFailure = model.problemCategories.value.isNullOrEmpty()
        }
    }
}
