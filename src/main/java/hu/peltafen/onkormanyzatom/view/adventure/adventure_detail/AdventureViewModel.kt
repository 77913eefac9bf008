package hu.peltafen.onkormanyzatom.view.adventure.adventure_detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import hu.peltafen.onkormanyzatom.data.database.AdventuresDBHelper
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getAdventureDir
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import io.ticofab.androidgpxparser.parser.GPXParser
import io.ticofab.androidgpxparser.parser.domain.Gpx
import java.io.File

/**
 * The adventure being taken part in. Its points (the list and the map show these objects) carry
 * the progress kept on this device.
 */
class AdventureViewModel(adventure: Adventure) : ViewModel() {

    var adventure: Adventure = adventure
        private set

    var currentPoint: Point? = null

    val listPoints: List<Point>
        get() = adventure.points

    private val _points = MutableLiveData<List<Point>>()
    val points: LiveData<List<Point>> = _points

    /**
     * Downloads the points in full (detail, tasks, quiz) and stores them for the point screens;
     * without a connection the stored ones serve. The points' progress is then read again.
     */
    fun fetchPoints() {
        onDefault {
            executeUserRequest(Executor.adventuresService.getPoints(adventure.id)) { result ->
                result.getOrNull()?.let { AdventuresDBHelper.addPoints(adventure.id, it) }
            }
            listPoints.forEach { it.completed = AdventureProgressionDBHelper.getPointCompleted(it.id) }
            _points.postValue(listPoints)
        }
    }

    /** The route: the downloaded file of the offline copy, else from the URL. Null when unreadable. */
    fun downloadGPX(context: Context, url: String, listener: (Gpx?) -> Unit) {
        val offline = File(getAdventureDir(context, adventure.id), url.substringAfterLast("/"))
        onDefault {
            val gpx = runCatching {
                if (offline.exists()) offline.inputStream().use { GPXParser().parse(it) }
                else Executor.apiServiceV2.downloadFile(url).execute().body()!!.use { GPXParser().parse(it.byteStream()) }
            }.getOrNull()
            onUI { listener(gpx) }
        }
    }

    fun setPointCompleted(id: Long) {
        listPoints.filter { it.id == id }.forEach { it.completed = true }
        _points.value = listPoints
    }

    fun setAdventureCompleted(id: Long) {
        if (id == adventure.id) adventure = adventure.copy(completed = true)
    }

    class Factory(private val adventure: Adventure) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AdventureViewModel(adventure) as T
    }
}
