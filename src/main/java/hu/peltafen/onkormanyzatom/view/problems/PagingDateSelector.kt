/*
 * Reports a problem's send date for paging, which may be null.
 */
package hu.peltafen.onkormanyzatom.view.problems

import hu.peltafen.onkormanyzatom.data.model.Problem

internal object PagingDateSelector : (Problem) -> Long? {
    override fun invoke(problem: Problem): Long? {
        return problem.sendDate
    }
}
