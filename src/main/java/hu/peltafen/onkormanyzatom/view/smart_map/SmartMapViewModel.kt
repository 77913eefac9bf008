package hu.peltafen.onkormanyzatom.view.smart_map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.CityCardCategory
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The places of the smart map, shared by the map, its filter and its cluster list (activity
 * scoped). [cityCards] holds what the screen shows: the places of [selectedCategory] (every place,
 * or the favourites stored on the device), only those accepting the e-card while
 * [cityCardFilterActive], matching [query], nearest first while [sortByDistance]. The filter's
 * choices apply when it closes.
 */
class SmartMapViewModel : ViewModel() {

    private var allCards: List<CityCard> = emptyList()

    private val data = MutableLiveData<List<CityCard>>()

    val cityCards: LiveData<List<CityCard>>
        get() = data

    var selectedCategory: CityCardCategory = CityCardCategory.TYPE_ALL

    var cityCardFilterActive = false

    /** The built-in rows first, then the categories of the config. */
    val cityCardCategories: List<CityCardCategory>
        get() = listOf(CityCardCategory.TYPE_ALL, CityCardCategory.TYPE_FAVORITE) + ConfigDBHelper.cityCardCategories

    var query = ""
        set(value) {
            field = value
            applyFilter()
        }

    var sortByDistance = false
        set(value) {
            field = value
            applyFilter()
        }

    /** The user's last known position; each place gets its distance from it. */
    var location: Location? = null
        set(value) {
            field = value
            applyFilter()
        }

    private val overlays = MutableLiveData(0)

    /** How many of the filter and the cluster list are open over the map (they are added over it). */
    val openOverlays: LiveData<Int>
        get() = overlays

    fun fetchCityCards(listener: (Result<*>) -> Unit = {}) {
        onDefault {
            var result: Result<List<CityCard>?> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.smartMapService.getCityCards()) { result = it }
            onUI {
                // A failed load keeps the places shown
                result.getOrNull()?.let { allCards = it }
                applyFilter()
                listener(result)
            }
        }
    }

    fun onFilterOpened() = changeOverlays(1)

    fun onFilterClosed() {
        changeOverlays(-1)
        applyFilter()
    }

    fun onClusterOpened() = changeOverlays(1)

    fun onClusterClosed() = changeOverlays(-1)

    private fun changeOverlays(change: Int) {
        overlays.value = (overlays.value ?: 0) + change
    }

    private fun applyFilter() {
        val category = selectedCategory
        val favorites = if (category == CityCardCategory.TYPE_FAVORITE) UserDBHelper.favoriteCityCardIds else emptyList()
        val text = query.trim()
        val here = location
        val cards = allCards.filter { card ->
            when (category) {
                CityCardCategory.TYPE_ALL -> true
                CityCardCategory.TYPE_FAVORITE -> card.id in favorites
                else -> card.categoryId == category.id
            } && (!cityCardFilterActive || card.acceptEcard == true)
                    && (text.isEmpty() || listOfNotNull(card.title, card.mainTitle, card.cardOwnerName, card.address)
                .any { it.contains(text, ignoreCase = true) })
        }.map { card ->
            if (here == null || card.lat == null || card.lng == null) card
            else card.copy(distance = FloatArray(1).also {
                Location.distanceBetween(here.latitude, here.longitude, card.lat, card.lng, it)
            }[0].toDouble())
        }
        data.value = if (sortByDistance) cards.sortedBy { it.distance ?: Double.MAX_VALUE } else cards
    }
}
