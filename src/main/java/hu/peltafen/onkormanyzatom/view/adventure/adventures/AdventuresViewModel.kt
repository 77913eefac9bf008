package hu.peltafen.onkormanyzatom.view.adventure.adventures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.AdventuresDBHelper
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.util.unpackZip
import hu.peltafen.onkormanyzatom.util.writeToFile
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import okhttp3.ResponseBody
import retrofit2.Call

class AdventuresViewModel : ViewModel() {

    private val _adventures = MutableLiveData<ResultInfo<List<Adventure>>>()

    /**
     * The adventures from the server, stored for offline use; without a connection the stored ones
     * with the error.
     */
    val adventures: LiveData<ResultInfo<List<Adventure>>> = _adventures

    private var download: Call<ResponseBody>? = null
    private var downloadJob: Job? = null

    // The fragment only refetches (pull to refresh, a completed adventure), so the first load
    // starts here.
    init {
        fetchAdventures()
    }

    fun fetchAdventures() {
        onDefault {
            executeUserRequest(Executor.adventuresService.getAdventures()) { result ->
                result.onSuccess { AdventuresDBHelper.addAdventures(it.orEmpty()) }
                _adventures.postValue(result.fold({ ResultInfo(it.orEmpty(), null) }, { error ->
                    ResultInfo(AdventuresDBHelper.getAllAdventures().onEach { it.points = AdventuresDBHelper.getListPoints(it.id) }, error)
                }))
            }
        }
    }

    /** The stored points of an adventure, with the user's progress kept on this device. */
    fun getPoints(adventureId: Long, listener: (ResultInfo<List<Point>>) -> Unit) {
        onDefault {
            val points = runCatching { AdventuresDBHelper.getListPoints(adventureId).sortedBy { it.sequence } }
            onUI { listener(ResultInfo(points.getOrNull()?.takeIf { it.isNotEmpty() }, points.exceptionOrNull())) }
        }
    }

    /**
     * Downloads the offline zip into [target], unpacks it into the adventure's directory and stores
     * the points' detail for offline use. false when the download failed (the directory is removed
     * then); a failure when it was cancelled.
     */
    fun downloadFile(adventureId: Long, url: String?, target: File, listener: (Result<Boolean>) -> Unit) {
        downloadJob = onDefault {
            val result = runCatching {
                val call = Executor.apiServiceV2.downloadFile(url!!).also { download = it }
                val response = call.execute()
                if (!response.isSuccessful) return@runCatching false
                writeToFile(response.body()!!, target)
                unpackZip(target, target.parentFile!!)
                target.delete()
                Executor.adventuresService.getPoints(adventureId).execute().body()?.let { AdventuresDBHelper.addPoints(adventureId, it) }
                true
            }.recoverCatching { if (download?.isCanceled == true) throw it else false }
            if (result.getOrNull() != true) target.parentFile?.deleteRecursively()
            if (isActive) onUI { listener(result) }
        }
    }

    fun cancelDownload() {
        download?.cancel()
        downloadJob?.cancel()
    }
}
