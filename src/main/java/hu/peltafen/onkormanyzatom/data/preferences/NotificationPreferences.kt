package hu.peltafen.onkormanyzatom.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The notification settings and the one-time hints (tutorials, warnings) in SharedPreferences.
 */
object NotificationPreferences {

    private const val PREFS = "notification_prefs"
    private const val ARTICLES = "articles"
    private const val EVENTS = "events"
    private const val PROBLEMS = "problems"
    private const val QUESTIONNAIRES = "questionnaires"
    private const val PUBLICATIONS = "publications"
    private const val TRAFFIC_INFO = "traffic_info"
    private const val DISCOUNTS = "discounts"
    private const val MUNICIPALITY_TV_WARNING = "municipality_tv_warning"
    private const val PROBLEMS_TUTORIAL = "problems_tutorial"
    private const val ADVENTURER_TUTORIAL = "adventurer_tutorial"
    private const val PHONE_NUMBER_DIALOG = "phone_number_dialog"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getNotificationSettings(context: Context): NotificationSettings = prefs(context).run {
        NotificationSettings(
            getBoolean(ARTICLES, true),
            getBoolean(EVENTS, true),
            getBoolean(PROBLEMS, true),
            getBoolean(QUESTIONNAIRES, true),
            getBoolean(PUBLICATIONS, true),
            getBoolean(TRAFFIC_INFO, true),
            getBoolean(DISCOUNTS, true)
        )
    }

    /**
     * Applies the change to the stored settings and saves them.
     */
    fun changeNotificationSettings(context: Context, change: NotificationSettings.() -> Unit) {
        val settings = getNotificationSettings(context).apply(change)
        prefs(context).edit {
            putBoolean(ARTICLES, settings.articles)
            putBoolean(EVENTS, settings.events)
            putBoolean(PROBLEMS, settings.problems)
            putBoolean(QUESTIONNAIRES, settings.questionnaires)
            putBoolean(PUBLICATIONS, settings.publications)
            putBoolean(TRAFFIC_INFO, settings.trafficInfo)
            putBoolean(DISCOUNTS, settings.discounts)
        }
    }

    fun shouldShowMunicipalityTvWarning(context: Context) = prefs(context).getBoolean(MUNICIPALITY_TV_WARNING, true)

    fun setShouldShowMunicipalityTvWarning(context: Context, show: Boolean) =
        prefs(context).edit { putBoolean(MUNICIPALITY_TV_WARNING, show) }

    fun shouldShowProblemsTutorial(context: Context) = prefs(context).getBoolean(PROBLEMS_TUTORIAL, true)

    fun setShouldShowProblemsTutorial(context: Context, show: Boolean) =
        prefs(context).edit { putBoolean(PROBLEMS_TUTORIAL, show) }

    fun shouldShowAdventurerTutorial(context: Context) = prefs(context).getBoolean(ADVENTURER_TUTORIAL, true)

    fun setShouldShowAdventurerTutorial(context: Context, show: Boolean) =
        prefs(context).edit { putBoolean(ADVENTURER_TUTORIAL, show) }

    fun shouldShowPhoneNumberDialog(context: Context) = prefs(context).getBoolean(PHONE_NUMBER_DIALOG, true)

    fun setShouldShowPhoneNumberDialog(context: Context, show: Boolean) =
        prefs(context).edit { putBoolean(PHONE_NUMBER_DIALOG, show) }

    /**
     * Back to the defaults: every topic on, every hint shown again.
     */
    fun logout(context: Context) = prefs(context).edit { clear() }
}
