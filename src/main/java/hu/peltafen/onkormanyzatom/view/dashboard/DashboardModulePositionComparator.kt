/*
 * Sorts Module instances in ascending order of their position field through compareValues.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import hu.peltafen.onkormanyzatom.data.model.Module

class DashboardModulePositionComparator : java.util.Comparator<Module> {

    override fun compare(first: Module, second: Module): Int =
        compareValues(first.position, second.position)
}
