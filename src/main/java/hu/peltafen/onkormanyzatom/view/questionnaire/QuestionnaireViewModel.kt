package hu.peltafen.onkormanyzatom.view.questionnaire

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import hu.peltafen.onkormanyzatom.data.model.QABundle
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

class QuestionnaireViewModel(val questionnaire: Questionnaire) : ViewModel() {

    class Factory(private val questionnaire: Questionnaire) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = QuestionnaireViewModel(questionnaire) as T
    }

    private val _questions = MutableLiveData<List<Any>?>()

    /**
     * The pages after the first: each named group's page (QuestionGroup) followed by its questions
     * (QABundle). Null when the questions could not be loaded.
     */
    val questions: LiveData<List<Any>?> = _questions

    /** The page the pager shows; kept here so it outlives the activity's views. */
    var currentPage = 0
        private set

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
        }
    }

    init {
        fetchQuestions()
    }

    private fun fetchQuestions() {
        onDefault {
            executeUserRequest(Executor.questionnaireService.getQuestions(questionnaire.id)) { result ->
                _questions.postValue(result.getOrNull()?.flatMap { group ->
                    val page = if (group.name.isNullOrEmpty() && group.description.isNullOrEmpty()) emptyList() else listOf(group)
                    page + group.questions.orEmpty().map { QABundle(it) }
                })
            }
        }
    }

    /**
     * Sends the answers of every question, each with only its selected options. The bundles keep
     * all their options, so the pages stay as they are when sending fails.
     */
    fun sendAnswers(listener: (Result<Boolean>) -> Unit) {
        val answers = questions.value.orEmpty().filterIsInstance<QABundle>()
            .map { QABundle(it.question, it.answer.copy()).apply { cleanFalseAnswers() }.answer }
        onDefault {
            var sent: Result<Boolean?> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.questionnaireService.sendAnswers(questionnaire.id, answers)) { sent = it }
            onUI { listener(sent.map { it == true }) }
        }
    }
}
