/*
 * Loads the questionnaire list, published as a Result, and single questionnaires handed to a
 * listener inside onUI.
 */
package hu.peltafen.onkormanyzatom.view.questionnaires

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

class QuestionnairesViewModel : ViewModel() {

    private val _questionnaires = MutableLiveData<Result<List<Questionnaire>>>()

    val questionnaires: LiveData<Result<List<Questionnaire>>> = _questionnaires

    // The fragment only refetches (pull to refresh, a completed questionnaire), so the first load
    // starts here.
    init {
        fetchQuestionnaires()
    }

    fun fetchQuestionnaires() {
        onDefault {
            // A null list is published as an empty success, so observers can tell a failed load
            // from an empty list.
            executeUserRequest(Executor.questionnaireListService.getQuestionnaires()) { result ->
                _questionnaires.postValue(result.map { it.orEmpty() })
            }
        }
    }

    fun getQuestionnaireById(id: Long, listener: (Result<Questionnaire>) -> Unit) {
        onDefault {
            // Stays a failure unless the request's callback replaces it, and mapCatching turns a
            // null body into a NullPointerException failure.
            var loaded: Result<Questionnaire?> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.questionnaireService.getQuestionnaire(id)) { loaded = it }
            onUI { listener(loaded.mapCatching { it!! }) }
        }
    }
}
