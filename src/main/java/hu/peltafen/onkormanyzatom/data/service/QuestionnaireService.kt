package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.QuestionGroup
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.model.SubmitAnswer
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Questionnaires of the signed-in user: a questionnaire the user has answered comes with status
 * "result", and its questions then carry the user's marks and the results of all answers.
 */
interface QuestionnaireService {

    @GET("api/v2.4/questionnaires")
    fun getQuestionnaires(): Call<List<Questionnaire>>

    @GET("api/v2.4/questionnaires/{id}")
    fun getQuestionnaire(@Path("id") id: Long): Call<Questionnaire>

    /**
     * The questions in their groups, in order.
     */
    @GET("api/v2.4/questionnaires/{id}/questions")
    fun getQuestions(@Path("id") id: Long): Call<List<QuestionGroup>>

    @POST("api/v2.4/questionnaires/{id}/answers")
    fun sendAnswers(@Path("id") id: Long, @Body answers: List<SubmitAnswer>): Call<Boolean>
}
