/*
 * Manages the app's push setup. It fetches the device's push token and registers it with the
 * backend, refreshes the stored auth tokens, subscribes to topics and builds notification
 * channels. It is a singleton CoroutineScope whose work runs on Dispatchers.Default under one
 * SupervisorJob. Topic names pass through topic(), which swaps in the -dev names in debug builds.
 * createNotificationChannel maps message types to channels, and FirebaseMessagingService calls it
 * again for each message.
 */
package hu.peltafen.onkormanyzatom.data.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.PushTokenParams
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.onIO
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

object MessagingManager : CoroutineScope {
    /**
     * Topic names passed to FirebaseMessaging. runNotificationSubscriptions always subscribes to
     * TOPIC_EVERYONE, while the rest follow the user's notification settings.
     */
    const val TOPIC_EVERYONE = "everyone"
    const val TOPIC_ARTICLES = "articles"
    const val TOPIC_EVENTS = "events"
    const val TOPIC_PROBLEMS = "problems"
    const val TOPIC_QUESTIONNAIRES = "questionnaires"
    const val TOPIC_PUBLICATIONS = "publications"
    const val TOPIC_TRAFFIC = "trafficInfo"
    const val TOPIC_DISCOUNT = "discount"

    /**
     * Debug builds use these -dev topics instead of the ones above (see topic).
     */
    const val TOPIC_EVERYONE_DEV = "everyone-dev"
    const val TOPIC_ARTICLES_DEV = "articles-dev"
    const val TOPIC_EVENTS_DEV = "events-dev"
    const val TOPIC_PROBLEMS_DEV = "problems-dev"
    const val TOPIC_QUESTIONNAIRES_DEV = "questionnaires-dev"
    const val TOPIC_PUBLICATIONS_DEV = "publications-dev"
    const val TOPIC_TRAFFIC_DEV = "trafficInfo-dev"
    const val TOPIC_DISCOUNT_DEV = "discount-dev"

    private const val TAG = "MessagingManager"

    /**
     * Values of the "type" data key in push messages; a value picks the notification channel, the
     * category and the "type" extra.
     */
    const val MESSAGE_NORMAL = "general"
    const val MESSAGE_ARTICLES = "article"
    const val MESSAGE_QUESTION = "questionnaire"
    const val MESSAGE_EVENT = "event"
    const val MESSAGE_PROBLEM = "problem"
    const val MESSAGE_YOUTUBE = "youtube"
    const val MESSAGE_PUBLIC_UTILITY = "publicUtilityAnnouncement"
    const val MESSAGE_TRAFFIC = "trafficInfo"
    const val MESSAGE_RADIO = "radio"
    const val MESSAGE_PUBLICATION = "publication"
    const val MESSAGE_DISCOUNT = "discount"


    /**
     * Under a SupervisorJob, one failed subscription or registration does not cancel its siblings.
     * The getter builds a new context on each access, always over the same job.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default


    /**
     * Only marks parameters meant to take a MESSAGE_ or TOPIC_ constant; any string is still
     * accepted.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MessageType

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TopicName


    /**
     * Initialises Firebase, then fetches the current push token in the background and passes it to
     * registerToken. runCatching swallows a failed fetch, and idComplete is still called, so the
     * callback means the attempt ended, not that it worked.
     */
    fun registration(context: Context, idComplete: (() -> Unit)? = null) {
        FirebaseApp.initializeApp(context)
        launch {
            // Fetches the push token and registers it once it is available
            val tokenJob = async {
                runCatching {
                    Tasks.await(FirebaseMessaging.getInstance().token)
                }.also {
                    it.getOrNull()?.let { token -> registerToken(context, token) }
                }
            }
            // Only the token fetch is awaited. registerToken starts its own coroutine, so the
            // backend call may still be running when idComplete runs.
            tokenJob.await()
            idComplete?.invoke()
        }
    }


    /**
     * Opens the database if needed, so hasUserData can be read; with no stored user the token is
     * not sent.
     */
    fun registerToken(context: Context, pushToken: String) {
        if (!Database.isInitialized) Database.initDatabase(context)
        if (UserDBHelper.hasUserData) launch(Dispatchers.Default) { registerTokenJob(pushToken) }
    }

    /**
     * Hands the push token to the backend for the stored user's session, so pushes addressed to
     * the user reach this device. A failure is not retried here: the next onNewToken or
     * registration sends it again.
     */
    private fun registerTokenJob(pushToken: String) {
        // Any exception is swallowed and the response is discarded, so nothing reports the
        // outcome.
        runCatching { Executor.authService.registerPushToken(PushTokenParams(deviceId, pushToken)).execute() }
    }

    /** The stored tokens, whose refresh token the refresh sends. */
    private fun refreshTokenAuth(): BearerAuthData = UserDBHelper.bearerAuthData

    /**
     * Stores the new tokens only when the call returned a response with a body; otherwise the
     * stored tokens stay as they were.
     */
    private fun refreshTokenSave(authResult: Result<Response<BearerAuthData>>) {
        authResult.getOrNull()?.body()?.let { UserDBHelper.onTokenRefreshed(it) }
    }

    /**
     * Sends the stored refresh token and reports whether the backend accepted it. The database
     * read and write go through onIO, while the network call blocks a Default thread. It returns
     * false on an exception or a non-2xx response. A 2xx response returns true even when its body
     * is empty and nothing is saved.
     */
    suspend fun refreshToken(): Boolean = withContext(Dispatchers.Default) {
        val authEntity = onIO { refreshTokenAuth() }

        val authResult = runCatching {
            Executor.authService.refreshToken(RefreshTokenParams(deviceId, authEntity.refreshToken)).execute()
        }

        if (authResult.isFailure) return@withContext false
        val authResponse = authResult.getOrNull()
        if (authResponse == null || !authResponse.isSuccessful) {
            return@withContext false
        }

        onIO { refreshTokenSave(authResult) }

        return@withContext true
    }

    /** The release topic, or its -dev twin in debug builds. */
    private fun topic(release: String, dev: String) = if (BuildConfig.DEBUG) dev else release

    /**
     * Runs the change in its own coroutine and calls listener with the result on a Default
     * dispatcher thread, not the main thread.
     */
    fun changeSubscription(
        @TopicName topic: String,
        subscribe: Boolean,
        listener: ((Boolean) -> Unit)? = null
    ) {
        launch {
            val success = if (subscribe) subscribeToTopic(topic) else unsubscribeFromTopic(topic)
            listener?.invoke(success)
        }
    }


    /**
     * Blocks until Firebase confirms the subscription. Tasks.await throws when called on the main
     * thread; the catch turns that into false plus a Crashlytics record, so call this from a
     * background thread, as changeSubscription does. The return inside onSuccess exits the
     * function with true.
     */
    fun subscribeToTopic(@TopicName topic: String): Boolean {
        runCatching {
            Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic(topic))
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }.onSuccess {
            return true
        }
        return false
    }


    /**
     * Works like subscribeToTopic: true on success, or false with the error recorded in
     * Crashlytics.
     */
    fun unsubscribeFromTopic(@TopicName topic: String): Boolean {
        runCatching {
            Tasks.await(FirebaseMessaging.getInstance().unsubscribeFromTopic(topic))
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }.onSuccess {
            return true
        }
        return false
    }


    /**
     * Each topic changes in its own coroutine, so the eight calls finish in no fixed order.
     * Example: with articles on and events off, a release build subscribes to "everyone" and
     * "articles" and unsubscribes from "events".
     */
    fun runNotificationSubscriptions(context: Context) {
        val settings = NotificationPreferences.getNotificationSettings(context)

        changeSubscription(topic(TOPIC_EVERYONE, TOPIC_EVERYONE_DEV), true)
        changeSubscription(topic(TOPIC_ARTICLES, TOPIC_ARTICLES_DEV), settings.articles)
        changeSubscription(topic(TOPIC_EVENTS, TOPIC_EVENTS_DEV), settings.events)
        changeSubscription(topic(TOPIC_PROBLEMS, TOPIC_PROBLEMS_DEV), settings.problems)
        changeSubscription(topic(TOPIC_QUESTIONNAIRES, TOPIC_QUESTIONNAIRES_DEV), settings.questionnaires)
        changeSubscription(topic(TOPIC_PUBLICATIONS, TOPIC_PUBLICATIONS_DEV), settings.publications)
        changeSubscription(topic(TOPIC_TRAFFIC, TOPIC_TRAFFIC_DEV), settings.trafficInfo)
        changeSubscription(topic(TOPIC_DISCOUNT, TOPIC_DISCOUNT_DEV), settings.discounts)
    }


    /**
     * Unsubscribes from all eight topics, "everyone" included, whatever the stored settings are.
     */
    fun runNotificationUnSubscriptions(context: Context) {
        changeSubscription(topic(TOPIC_EVERYONE, TOPIC_EVERYONE_DEV), false)
        changeSubscription(topic(TOPIC_ARTICLES, TOPIC_ARTICLES_DEV), false)
        changeSubscription(topic(TOPIC_EVENTS, TOPIC_EVENTS_DEV), false)
        changeSubscription(topic(TOPIC_PROBLEMS, TOPIC_PROBLEMS_DEV), false)
        changeSubscription(topic(TOPIC_QUESTIONNAIRES, TOPIC_QUESTIONNAIRES_DEV), false)
        changeSubscription(topic(TOPIC_PUBLICATIONS, TOPIC_PUBLICATIONS_DEV), false)
        changeSubscription(topic(TOPIC_TRAFFIC, TOPIC_TRAFFIC_DEV), false)
        changeSubscription(topic(TOPIC_DISCOUNT, TOPIC_DISCOUNT_DEV), false)
    }


    /**
     * Registers eight channels. Publication, traffic, public utility and unknown types have no
     * channel of their own and share the normal one.
     */
    fun createNotificationChannels(context: Context) {
        val channelList = listOf(
            createNotificationChannel(context, MESSAGE_NORMAL),
            createNotificationChannel(context, MESSAGE_ARTICLES),
            createNotificationChannel(context, MESSAGE_EVENT),
            createNotificationChannel(context, MESSAGE_QUESTION),
            createNotificationChannel(context, MESSAGE_PROBLEM),
            createNotificationChannel(context, MESSAGE_RADIO),
            createNotificationChannel(context, MESSAGE_YOUTUBE),
            createNotificationChannel(context, MESSAGE_DISCOUNT)
        )
        NotificationManagerCompat.from(context).createNotificationChannels(channelList)
    }


    /**
     * Maps a message type to a channel id and display name taken from string resources, with
     * default importance. Any type not listed, null included, falls to the normal channel; for
     * example, "trafficInfo" gets notification_normal_channel.
     */
    fun createNotificationChannel(
        context: Context,
        @MessageType type: String?
    ): NotificationChannel {

        val (id, name) = when (type) {
            MESSAGE_ARTICLES -> Pair(
                context.getString(R.string.notification_news),
                context.getString(R.string.notification_news_name)
            )
            MESSAGE_EVENT -> Pair(
                context.getString(R.string.notification_events),
                context.getString(R.string.notification_events_name)
            )
            MESSAGE_QUESTION -> Pair(
                context.getString(R.string.notification_questionnaires),
                context.getString(R.string.notification_questionnaires_name)
            )
            MESSAGE_PROBLEM -> Pair(
                context.getString(R.string.notification_problems),
                context.getString(R.string.notification_problems_name)
            )
            MESSAGE_YOUTUBE -> Pair(
                context.getString(R.string.notification_video),
                context.getString(R.string.notification_video_name)
            )
            MESSAGE_RADIO -> Pair(
                context.getString(R.string.notification_radio),
                context.getString(R.string.notification_radio_name)
            )
            MESSAGE_DISCOUNT -> Pair(
                context.getString(R.string.notification_discounts),
                context.getString(R.string.notification_discounts_name)
            )
            else -> Pair(
                context.getString(R.string.notification_normal_channel),
                context.getString(R.string.notification_normal_channel_name)
            )
        }

        return NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
    }
}
