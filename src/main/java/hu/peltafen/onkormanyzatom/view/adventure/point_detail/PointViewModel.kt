/*
 * Loads the adventure and the point from local storage once, at construction, on whichever thread
 * creates the view model; Factory supplies the two ids. A missing adventure throws at the !!,
 * while a missing point only leaves point null.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.data.database.AdventuresDBHelper
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point

/** The stand-alone point screen's adventure and point, as stored for offline use. */
class PointViewModel(adventureId: Long, pointId: Long) : ViewModel() {

    val adventure: Adventure = AdventuresDBHelper.getAdventure(adventureId)!!

    val point: Point? = AdventuresDBHelper.getPoint(pointId)

    class Factory(private val adventureId: Long, private val pointId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PointViewModel(adventureId, pointId) as T
    }
}
