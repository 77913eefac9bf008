package hu.peltafen.onkormanyzatom.view.problems

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.Problems
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getLatLng
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The problems around the user (activity-scoped, shared by the problem list and the nearby list):
 * the user's own, the unsolved ones and the solved ones, whose list grows page by page. [problems]
 * publishes the list of [requiredProblemType]: 0 = the user's own, 1 = the solved ones.
 */
class ProblemsViewModel : ViewModel() {

    /** The lists of the last answer; FetchProblemsBlock fills them. */
    class AllProblems(
        var userAll: List<Problem> = listOf(),
        var notSolved: List<Problem> = listOf(),
        var solved: List<Problem> = listOf()
    )

    val allProblems = AllProblems()
    val problems = MutableLiveData<List<Problem>>()
    private val categoriesData = MutableLiveData<List<ProblemCategory>>()

    val problemCategories: LiveData<List<ProblemCategory>>
        get() = categoriesData

    var currentLocation: Location? = null
    var requiredProblemType = 0
    var isFetching = false
    var hasFailure = false
    var hasMoreItems = true

    /** The next answer starts the solved list over instead of adding a page to it. */
    private var resetSolved = true

    init {
        fetchCategories()
    }

    private fun fetchCategories() = onDefault {
        executeUserRequest(Executor.problemService.getProblemCategories()) { result ->
            result.getOrNull()?.let { categoriesData.postValue(it) }
        }
    }

    /**
     * Loads the problems around [latLng]; the solved ones from the last one shown on (paging), or
     * from the newest after [reset].
     */
    fun fetchProblems(latLng: LatLng) {
        if (isFetching) return
        isFetching = true
        val reset = resetSolved
        val from = if (reset) null else allProblems.solved.lastOrNull()?.let(PagingDateSelector)
        onDefault {
            // Without categories nothing can be reported: they are asked for again with the list.
            if (problemCategories.value.isNullOrEmpty()) fetchCategories().join()
            var result: Result<Problems?> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.problemService.getProblems(latLng.latitude, latLng.longitude, from)) { result = it }
            onUI {
                val answer = result.getOrNull()
                if (answer == null) {
                    isFetching = false
                    hasFailure = true
                    // The shown list stays; the observer stops the spinner and tells of the failure.
                    problems.value = problems.value.orEmpty()
                    return@onUI
                }
                if (!reset && resetSolved) {
                    // A refresh came while this page loaded: the page is dropped and the list starts over.
                    isFetching = false
                    currentLocation?.let { fetchProblems(it.getLatLng()) }
                    return@onUI
                }
                resetSolved = false
                // A page without solved problems is the last one.
                hasMoreItems = !answer.solved.isNullOrEmpty()
                FetchProblemsBlock(this@ProblemsViewModel, answer.user, answer.notSolved, reset, answer.solved).execute()
            }
        }
    }

    /** Reloads everything around the current location, the solved list from the newest. */
    fun reset() {
        resetSolved = true
        hasMoreItems = true
        currentLocation?.let { fetchProblems(it.getLatLng()) }
    }

    fun fetchProblem(id: Long, listener: (Result<Problem>) -> Unit) {
        onDefault {
            var result: Result<Problem?> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.problemService.getProblem(id)) { result = it }
            onUI { listener(result.mapCatching { it!! }) }
        }
    }

    fun requireMyProblems() {
        requiredProblemType = 0
        problems.value = allProblems.userAll
    }

    fun requireSolvedProblems() {
        requiredProblemType = 1
        problems.value = allProblems.solved
    }

    /** Inside the municipality's bounds; anywhere while the bounds are not known. */
    fun isInside(location: Location): Boolean =
        ConfigDBHelper.geoBounds?.contains(location.getLatLng()) ?: true

    /** The unsolved problems within [NEARBY_METERS] of [location]: maybe the one to be reported. */
    fun getNearbyProblems(location: Location): List<Problem>? = allProblems.notSolved.filter {
        val distance = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, it.lat, it.lng, distance)
        distance[0] <= NEARBY_METERS
    }

    /** The nearby problems of the current location, after the last answer. */
    val nearbyProblems: List<Problem>?
        get() = currentLocation?.let { getNearbyProblems(it) }

    companion object {
        const val NEARBY_METERS = 100f
    }
}
