package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.annotations.SerializedName
import hu.peltafen.onkormanyzatom.data.model.Problem

// Parameter and result types of the legacy RPC calls in ApiService.

/** Page [page] (from 1) of [limit] items. */
data class Paging(val page: Int, val limit: Int)

/** [limit] items older than [from] (epoch seconds; null: the newest). */
data class DatePaging(val from: Long?, val limit: Int)

/** A lookup by id, for the user when [userId] is given (liked, attended, answered …). */
data class GetByUserIdParams(val id: Long, val userId: Long?)

data class EventsParams(val userId: Long?, val paging: Paging)

data class EventStatusParams(val eventId: Long, val status: String)

/** The notification topics of the legacy account (the *_message flags of UserResponse). */
data class NotificationsParams(
    @SerializedName("news_message") val news: Boolean,
    @SerializedName("events_message") val events: Boolean,
    @SerializedName("problems_message") val problems: Boolean,
    @SerializedName("questionnaires_message") val questionnaires: Boolean,
    @SerializedName("traffic_info_message") val trafficInfo: Boolean,
    @SerializedName("public_utilities_message") val publicUtilities: Boolean
)

/** The settings as the server stored them. */
data class NotificationResult(val user: UserResponse?)

data class QuestionsParams(val questionnaireId: Long)

/** The answers of one questionnaire, as the questionnaire screen collects them. */
data class SendQuestionnaireParams(val questionnaireId: Long, val answers: List<Any>)

data class ConnectProblemParams(val problemId: Long)

data class ChangePassParams(val oldPassword: String, val newPassword: String)

/** The problems around a point: the user's own, the open and the solved ones. */
data class Problems(val user: List<Problem>?, val notSolved: List<Problem>?, val solved: List<Problem>?)

data class VoteParams(val moduleId: Int, val liked: Boolean)

/** A usage event of [userId]; [itemId] is the opened item, if any. */
data class StatsParams(val userId: Long, val event: String, val itemId: Long?)

data class GetPointsParams(val adventureId: Long)

data class CompletedPointParams(val pointId: Long)
