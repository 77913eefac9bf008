/*
 * Declares the Retrofit calls of an RPC-style web service. Apart from the file download, every
 * call is a POST to the one path mobile-ws/v2.4 with the same fixed headers and a token in the
 * MIGZ header. So the operations differ only in the body each caller sends, mostly an Rpc wrapper
 * around a typed parameter object, and in the type Retrofit decodes the reply into, an RpcResponse
 * around the expected result. Each method returns an unstarted Call, which does nothing until the
 * caller executes or enqueues it and can be run only once.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.data.model.MunicipalityData
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.model.Question
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.model.Weather
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Each method repeats its path and header annotations in full, so a change meant for every call
 * has to be made on each one; the interface has no shared defaults.
 */
interface ApiService {

    /**
     * The caller passes the MIGZ token on every call as a plain string, and it is sent unchanged;
     * the APPLATFORM and SGID headers are fixed constants that are the same on all the POST calls
     * here.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun setNotifications(
        @Header("MIGZ") token: String,
        @Body body: Rpc<NotificationsParams>
    ): Call<RpcResponse<NotificationResult>>

    /**
     * Retrofit counts any HTTP 2xx reply as success, so the caller still has to read the Boolean
     * result inside RpcResponse to know the outcome; the same holds for every Boolean call here.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun submitQuestionAnswers(
        @Header("MIGZ") token: String,
        @Body body: Rpc<SendQuestionnaireParams>
    ): Call<RpcResponse<Boolean>>

    /**
     * Calls with nothing to send take Rpc<Any?>; the wrapper's content is not type-checked, so it
     * is serialized as whatever the caller put in it.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getNotifications(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<Notification>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getInformation(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<Information>>>

    /**
     * Replies with a UserResponse rather than a flag, so the reply carries user data instead of a
     * bare success result.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun updateProfile(
        @Header("MIGZ") token: String,
        @Body body: Rpc<UpdateProfileParams>
    ): Call<RpcResponse<UserResponse>>

    /**
     * JSON variant of reportProblem, which carries no image; Kotlin picks between the two
     * overloads by their argument lists.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun reportProblem(
        @Header("MIGZ") token: String,
        @Body body: Rpc<ProblemParams>
    ): Call<RpcResponse<Boolean>>

    /**
     * Sends two form parts instead of a JSON body and leaves Content-Type out of its fixed
     * headers, so the multipart type that Retrofit generates, with its boundary, is what goes out.
     * Both parts are non-null, so a report without an image uses the JSON overload.
     */
    @Headers("Accept: application/json", "APPLATFORM: 2", "SGID: 32")
    @Multipart
    @POST("mobile-ws/v2.4")
    fun reportProblem(
        @Header("MIGZ") token: String,
        @Part data: MultipartBody.Part,
        @Part image: MultipartBody.Part
    ): Call<RpcResponse<Boolean>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun connectProblem(
        @Header("MIGZ") token: String,
        @Body body: Rpc<ConnectProblemParams>
    ): Call<RpcResponse<Boolean>>

    /**
     * Marked deprecated with an empty message, as are changePassword, forgottenPassword,
     * getAdventures, getPoints and completePoint; call sites still compile, with a warning.
     */
    @Deprecated("")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun regEmailMessage(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<Boolean>>

    @Deprecated("")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun changePassword(
        @Header("MIGZ") token: String,
        @Body body: Rpc<ChangePassParams>
    ): Call<RpcResponse<Boolean>>

    /**
     * The body here is Any?, not Rpc, so the caller builds the whole request envelope and the
     * compiler checks nothing about it; deleteNotification takes its body the same way.
     */
    @Deprecated("")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun forgottenPassword(
        @Header("MIGZ") token: String,
        @Body body: Any?
    ): Call<RpcResponse<Boolean>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getAllEvents(
        @Header("MIGZ") token: String,
        @Body body: Rpc<EventsParams>
    ): Call<RpcResponse<List<Event>>>

    /**
     * getAllArticles and getAllPublications take Paging and getGalleries takes DatePaging; each
     * call returns only the list for the paging values it sends.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getAllArticles(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Paging>
    ): Call<RpcResponse<List<Article>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getArticleCategories(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<Article.Category>>>

    /**
     * getArticleById, getEventById, getProblemById, getQuestionnaireById and getCityCard all take
     * GetByUserIdParams and decode a single object rather than a list.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getArticleById(
        @Header("MIGZ") token: String,
        @Body body: Rpc<GetByUserIdParams>
    ): Call<RpcResponse<Article>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getEventById(
        @Header("MIGZ") token: String,
        @Body body: Rpc<GetByUserIdParams>
    ): Call<RpcResponse<Event>>

    /**
     * Returns a Problems object rather than a List, and its parameter is the lat/lng pair of
     * CoordParams.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getProblems(
        @Header("MIGZ") token: String,
        @Body body: Rpc<CoordParams>
    ): Call<RpcResponse<Problems>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getProblemById(
        @Header("MIGZ") token: String,
        @Body body: Rpc<GetByUserIdParams>
    ): Call<RpcResponse<Problem>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getProblemCategories(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<ProblemCategory>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getMyEvents(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<Event>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getAllPublications(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Paging>
    ): Call<RpcResponse<List<Publication>>>

    /**
     * Replies with a list of events, not a success flag, so the caller gets Event data back from
     * the status-change request itself.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun setEventStatus(
        @Header("MIGZ") token: String,
        @Body body: Rpc<EventStatusParams>
    ): Call<RpcResponse<List<Event>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getWeather(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<Weather>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getSelfGovernmentData(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<MunicipalityData>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getQuestionnaires(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<Questionnaire>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getQuestions(
        @Header("MIGZ") token: String,
        @Body body: Rpc<QuestionsParams>
    ): Call<RpcResponse<List<Question>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun voteModule(
        @Header("MIGZ") token: String,
        @Body body: Rpc<VoteParams>
    ): Call<RpcResponse<Boolean>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getQuestionnaireById(
        @Header("MIGZ") token: String,
        @Body body: Rpc<GetByUserIdParams>
    ): Call<RpcResponse<Questionnaire>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getGalleries(
        @Header("MIGZ") token: String,
        @Body body: Rpc<DatePaging>
    ): Call<RpcResponse<List<Image>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getCityCard(
        @Header("MIGZ") token: String,
        @Body body: Rpc<GetByUserIdParams>
    ): Call<RpcResponse<CityCard>>

    /**
     * Takes no parameters and returns a list, while getCityCard above fetches one card by
     * GetByUserIdParams.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getCityCards(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<CityCard>>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun stat(
        @Header("MIGZ") token: String,
        @Body body: Rpc<StatsParams>
    ): Call<RpcResponse<Boolean>>

    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun deleteNotification(
        @Header("MIGZ") token: String,
        @Body body: Any?
    ): Call<RpcResponse<Boolean>>

    @Deprecated("")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getAdventures(
        @Header("MIGZ") token: String,
        @Body body: Rpc<Any?>
    ): Call<RpcResponse<List<Adventure>>>

    @Deprecated("")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun getPoints(
        @Header("MIGZ") token: String,
        @Body body: Rpc<GetPointsParams>
    ): Call<RpcResponse<List<Point>>>

    @Deprecated("")
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun completePoint(
        @Header("MIGZ") token: String,
        @Body body: Rpc<CompletedPointParams>
    ): Call<RpcResponse<Boolean>>

    @Streaming
    @GET
    fun downloadFile(
        @Url fileUrl: String?
    ): Call<ResponseBody>

}
