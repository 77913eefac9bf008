/*
 * Loads the representatives and the district map items from the representative service and
 * publishes each list through postValue into its own LiveData. fetchRepresentatives sends the list
 * request first and then the map request. A success posts its data even when the other request
 * fails. Before the map items are posted, each district gets its outline from the polygon service,
 * which is parsed as GeoJSON. getRepresentativeById starts from a failure result, so its listener
 * always receives a Result, and it calls the listener through onUI.
 */
package hu.peltafen.onkormanyzatom.view.representative_map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import hu.peltafen.onkormanyzatom.data.model.Polygon
import hu.peltafen.onkormanyzatom.data.model.Representative
import hu.peltafen.onkormanyzatom.data.model.RepresentativeMapItem
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The districts (with their outlines from the polygon service) and the representatives. A failed
 * load keeps what was shown and sets [hasFailure].
 */
class RepresentativeMapViewModel : ViewModel() {

    private val mapData = MutableLiveData<List<RepresentativeMapItem>>()

    val mapCards: LiveData<List<RepresentativeMapItem>>
        get() = mapData

    private val listData = MutableLiveData<List<Representative>>()

    val listCards: LiveData<List<Representative>>
        get() = listData

    var hasFailure = false
        private set

    fun fetchRepresentatives() {
        onDefault {
            var failed = false
            // The first callback assigns failed and the second ORs into it, so a failure of either
            // request leaves it true. For example, if the list succeeds and the map fails, failed
            // goes false, then true.
            executeRequest(Executor.representativeService.getRepresentatives()) { result ->
                failed = result.isFailure
                result.onSuccess { listData.postValue(it) }
            }
            executeRequest(Executor.representativeService.getRepresentativeMap()) { result ->
                failed = failed || result.isFailure
                result.onSuccess { items ->
                    // A district whose outline cannot be had is listed without coordinates
                    items.forEach { it.coordinates = getPolygon(it.polygon) }
                    mapData.postValue(items)
                }
            }
            hasFailure = failed
        }
    }

    /** The MultiPolygon of a GeoJSON answer (a geometry, or a collection holding it first). */
    private fun getPolygon(id: String?): Polygon? = runCatching {
        // A null id or a null body throws inside runCatching, which turns the failure into a null
        // outline.
        val json = Executor.osmService.getPolygons(id!!).execute().body()!!.string()
        val root = JsonParser.parseString(json).asJsonObject
        // If the root has no "geometries" member, the lookup returns null and the root itself is
        // parsed.
        Gson().fromJson(root.getAsJsonArray("geometries")?.get(0) ?: root, Polygon::class.java)
    }.getOrNull()

    fun getRepresentativeById(id: Long, listener: (Result<Representative>) -> Unit) {
        onDefault {
            // This failure is only replaced if executeRequest's callback assigns a result.
            var result: Result<Representative> = Result.failure(IllegalStateException())
            executeRequest(Executor.representativeService.getRepresentative(id)) { result = it }
            onUI { listener(result) }
        }
    }
}
