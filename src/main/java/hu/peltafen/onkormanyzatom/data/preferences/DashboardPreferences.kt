package hu.peltafen.onkormanyzatom.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import hu.peltafen.onkormanyzatom.data.model.Module

/**
 * Dashboard state in SharedPreferences: the device's premium (animated) mode, the pinned modules,
 * the video subscription and the viewed articles.
 */
object DashboardPreferences {

    private const val PREFS = "dashboard_prefs"
    private const val PREMIUM_ENABLED = "premium_enabled"
    private const val PINNED_MODULES = "pinned_modules"
    private const val SUBSCRIPTION = "subscription"
    private const val PURCHASE_TOKEN = "purchase_token"
    private const val VIEWED_ARTICLES = "viewed_articles"
    private const val MODULE_SLOTS = "module_slots"

    // The last used modules are pinned to the two top tiles
    private const val PINNED_COUNT = 2

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Null until the first-start benchmark has decided.
     */
    fun getIsPremiumEnabled(context: Context): Boolean? = prefs(context).run {
        if (contains(PREMIUM_ENABLED)) getBoolean(PREMIUM_ENABLED, false) else null
    }

    fun setIsPremiumEnabled(context: Context, enabled: Boolean) =
        prefs(context).edit { putBoolean(PREMIUM_ENABLED, enabled) }

    /**
     * Moves the module to the front of the pinned ones.
     */
    fun onModuleClicked(context: Context, module: Module) {
        val pinned = listOf(module.id.toString()) + getPinnedModules(context).filter { it != module.id.toString() }
        prefs(context).edit { putString(PINNED_MODULES, pinned.take(PINNED_COUNT).joinToString(",")) }
    }

    private fun getPinnedModules(context: Context): List<String> =
        prefs(context).getString(PINNED_MODULES, null)?.split(",")?.filter { it.isNotEmpty() }.orEmpty()

    fun getPinnedModuleCount(context: Context): Int = getPinnedModules(context).size

    /**
     * The modules the user put into the dashboard's tiles in select mode: slot -> module id, each
     * stored as "slot:id".
     */
    fun getModuleSlots(context: Context): Map<Int, Int> =
        prefs(context).getStringSet(MODULE_SLOTS, null).orEmpty()
            .associate { it.substringBefore(':').toInt() to it.substringAfter(':').toInt() }

    fun setModuleAt(context: Context, slot: Int, moduleId: Int) {
        val slots = getModuleSlots(context).filter { it.key != slot && it.value != moduleId } + (slot to moduleId)
        prefs(context).edit { putStringSet(MODULE_SLOTS, slots.map { "${it.key}:${it.value}" }.toSet()) }
    }

    fun getSubscription(context: Context): Boolean = prefs(context).getBoolean(SUBSCRIPTION, false)

    fun setSubscription(context: Context, subscribed: Boolean) =
        prefs(context).edit { putBoolean(SUBSCRIPTION, subscribed) }

    fun getPurchaseToken(context: Context): String? = prefs(context).getString(PURCHASE_TOKEN, null)

    fun setPurchaseToken(context: Context, token: String) =
        prefs(context).edit { putString(PURCHASE_TOKEN, token) }

    /**
     * The viewed article ids, each followed by ";".
     */
    fun getViewedArticles(context: Context): String? = prefs(context).getString(VIEWED_ARTICLES, null)

    fun setViewedArticles(context: Context, ids: String) =
        prefs(context).edit { putString(VIEWED_ARTICLES, ids) }

    /**
     * Drops the signed-in user's subscription. The premium mode, the pinned modules and the viewed
     * articles belong to the device and stay.
     */
    fun logout(context: Context) = prefs(context).edit {
        remove(SUBSCRIPTION)
        remove(PURCHASE_TOKEN)
    }
}
