/*
 * Clears data left by older app builds and resets sign-in state when the stored web service
 * version changes. Both checks read markers from a private SharedPreferences file. migrate runs
 * them in order: first a wipe of images and realm files, then a logout with optional topic
 * resubscription. After each step the stored marker is overwritten with a fixed value; the web
 * service marker becomes v2.4, which makes needWsMigration false afterwards.
 * wasLoggedInBeforeMigration stands apart and only reads the older database.
 */
package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.push.MessagingManager

object Migration {

    /**
     * These are the file and keys for the markers that needDataMigration and needWsMigration
     * compare against.
     */
    private const val MIGRATION_UTIL_PREFS = "migration_prefs"
    private const val LAST_BUILD_VERSION = "last_build_version"
    private const val LAST_WS_VERSION = "last_ws_version"

    /**
     * Returns 1 when nothing has been stored yet, which is below every threshold in
     * needDataMigration.
     */
    private fun getLastBuildVersion(context: Context) = context.getSharedPreferences(
        MIGRATION_UTIL_PREFS,
        Context.MODE_PRIVATE
    )
        .getInt(LAST_BUILD_VERSION, 1)

    /**
     * An empty string means no version has ever been recorded; needWsMigration treats that as a
     * fresh install.
     */
    private fun getLastWsVersion(context: Context) = context.getSharedPreferences(
        MIGRATION_UTIL_PREFS,
        Context.MODE_PRIVATE
    )
        .getString(LAST_WS_VERSION, "")!!

    /**
     * Always stores 10, not a value read from the build.
     */
    private fun refreshBuildVersion(context: Context) {
        context.getSharedPreferences(MIGRATION_UTIL_PREFS, Context.MODE_PRIVATE)
            .edit().putInt(LAST_BUILD_VERSION, 10).apply()
    }

    private fun refreshWsVersion(context: Context) {
        context.getSharedPreferences(MIGRATION_UTIL_PREFS, Context.MODE_PRIVATE)
            .edit().putString(LAST_WS_VERSION, "v2.4").apply()
    }

    /**
     * On first run this records the current version and returns false, so a fresh install skips
     * the logout in migrateWs. After that, any stored value other than v2.4, such as one starting
     * with mobile-ws, returns true. This check writes preferences as a side effect.
     */
    fun needWsMigration(context: Context): Boolean {
        val lastVersion = getLastWsVersion(context)
        if (lastVersion.isEmpty()) {
            refreshWsVersion(context)
            return false
        }
        return lastVersion != "v2.4"
    }

    /**
     * Looks for a user_data row in the older self_government_database, opened read-only so it is
     * not changed. Any failure, such as a missing table or a file that cannot be opened, gives
     * false instead of throwing.
     */
    fun wasLoggedInBeforeMigration(context: Context): Boolean {
        val dbExists = context.databaseList().contains("self_government_database")
        if (!dbExists) return false

        return runCatching {
            val dbFile = context.getDatabasePath("self_government_database")
            val db = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)
            db.use {
                val cursor = it.query(
                    "user_data",
                    limit = "1"
                )
                // A count above zero means a row exists; the query asks for at most one.
                cursor.use { c ->
                    c.count > 0
                }
            }
        }.getOrElse { false }
    }

    /**
     * Chooses by a fixed name. As written, "ujbuda" matches no branch, so the else gives false and
     * no data wipe happens.
     */
    fun needDataMigration(context: Context): Boolean = when ("ujbuda") {
        "almasfuzito" -> true
        "kispest" -> getLastBuildVersion(context) < 20
        "babolna" -> true
        "abony" -> getLastBuildVersion(context) < 14
        "pesterzsebet" -> getLastBuildVersion(context) < 17
        "pilisvorosvar" -> getLastBuildVersion(context) < 15
        "oroszlany" -> true
        else -> false
    }

    /**
     * Synchronized on the Migration object, so concurrent callers run one at a time and the second
     * sees the markers the first wrote.
     */
    @Synchronized
    fun migrate(context: Context) {
        if (needDataMigration(context)) {
            deleteImagesDir(context)
            deleteRealmFiles(context)
            refreshBuildVersion(context)
        }

        // migrateWs must run before refreshWsVersion, because it reads the old stored version to
        // decide on resubscribing and the refresh overwrites it.
        if (needWsMigration(context)) {
            migrateWs(context)
            refreshWsVersion(context)
        }
    }

    /**
     * A failed delete is swallowed, but the cached images value in ConfigDBHelper is cleared
     * either way.
     */
    private fun deleteImagesDir(context: Context) {
        runCatching {
            context.filesDir.resolve("images").deleteRecursively()
        }
        ConfigDBHelper.images = null
    }

    private fun deleteRealmFiles(context: Context) {
        // listFiles gives null if the directory cannot be listed, which skips the loop. Names are
        // matched without regard to case, and each file's deletion is wrapped on its own so one
        // failure does not stop the rest.
        context.filesDir.listFiles { _, name -> name.contains("realm", ignoreCase = true) }?.forEach { file ->
            runCatching {
                if (file.isDirectory) file.deleteRecursively() else file.delete()
            }
        }
    }

    /**
     * Signs the user out of Facebook, Google and the app's own stores before anything else.
     * Google's signOut returns a Task that is not waited for here.
     */
    private fun migrateWs(context: Context) {
        LoginManager.getInstance().logOut()

        val googleSignInClient = GoogleSignIn.getClient(context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build())
        googleSignInClient.signOut()

        UserDBHelper.logOut()
        NotificationPreferences.logout(context)
        DashboardPreferences.logout(context)

        // Only users coming from a version starting with mobile-ws get changeSubscription called
        // for the seven topics and have all notification settings enabled. Debug builds use the
        // -dev topic names.
        if (getLastWsVersion(context).startsWith("mobile-ws")) {

            if (BuildConfig.DEBUG) {
                MessagingManager.changeSubscription("everyone-dev", true)
                MessagingManager.changeSubscription("articles-dev", true)
                MessagingManager.changeSubscription("events-dev", true)
                MessagingManager.changeSubscription("problems-dev", true)
                MessagingManager.changeSubscription("questionnaires-dev", true)
                MessagingManager.changeSubscription("publications-dev", true)
                MessagingManager.changeSubscription("trafficInfo-dev", true)
            } else {
                MessagingManager.changeSubscription("everyone", true)
                MessagingManager.changeSubscription("articles", true)
                MessagingManager.changeSubscription("events", true)
                MessagingManager.changeSubscription("problems", true)
                MessagingManager.changeSubscription("questionnaires", true)
                MessagingManager.changeSubscription("publications", true)
                MessagingManager.changeSubscription("trafficInfo", true)
            }

            NotificationPreferences.changeNotificationSettings(context) {
                enableAll()
            }
        }
    }
}
