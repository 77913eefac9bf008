/*
 * Describes one module with an id, a name key, a position, an optional thumbnail, a mutable badge
 * flag and a payment status. getName turns the name key into a localized title through string
 * resources, and type exposes the same key unchanged.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.content.Context
import hu.peltafen.onkormanyzatom.R

/**
 * badge and paymentStatus are var, so an instance can be changed in place. Both take part in the
 * generated equals and hashCode, so changing them alters the hash of an instance already stored in
 * a hash set or map.
 */
data class Module(
    val id: Int,
    val name: String,
    val position: Int,
    val thumbnail: String?,
    var badge: Boolean,
    var paymentStatus: String? = null
) {
    /**
     * Matching is exact and case-sensitive. For example, "youTube2" maps to shadow_info_title and
     * "feedback" maps to public_catering_title.
     */
    fun getName(context: Context): String {
        val name = this.name
        // Any key without a case, including an empty string, falls through to else and is returned
        // unchanged, untranslated.
        return when(name) {
            "articles" -> context.getString(R.string.articles_title)
            "publications" -> context.getString(R.string.publications_title)
            "publications2" -> context.getString(R.string.publications2_title)
            "publicUtility" -> context.getString(R.string.public_utilities_title)
            "publicUtilityNotifications" -> context.getString(R.string.utility_notifications_title)
            "informations" -> context.getString(R.string.informations_title)
            "informations2" -> context.getString(R.string.informations2_title)
            "peltafen" -> context.getString(R.string.peltafen_title)
            "settings" -> context.getString(R.string.settings_title)
            "notifications" -> context.getString(R.string.notifications_title)
            "cityCard" -> context.getString(R.string.city_card_title)
            "youTube" -> context.getString(R.string.youtube_title)
            "youTube2" -> context.getString(R.string.shadow_info_title)
            "tetris" -> context.getString(R.string.tetris_title)
            "smartMap" -> context.getString(R.string.smart_map_title)
            "educationalTrail" -> context.getString(R.string.education_trail_title)
            "questionnaires" -> context.getString(R.string.questionnaires_title)
            "events" -> context.getString(R.string.events_title)
            "documents" -> context.getString(R.string.documents_title)
            "problems" -> context.getString(R.string.problems_title)
            "imprint" -> context.getString(R.string.imprint_title)
            "trafficInformations" -> context.getString(R.string.traffic_info_title)
            "lunchPayment" -> context.getString(R.string.lunch_deposit_title)
            "representatives" -> context.getString(R.string.representative_map_title)
            "streamTv" -> context.getString(R.string.municipality_tv_title)
            "radio" -> context.getString(R.string.radio_title)
            "partnerreg" -> context.getString(R.string.partner_registration_title)
            "infolink" -> context.getString(R.string.infolink_title)
            "helpYou" -> context.getString(R.string.help_you_title)
            "discounts" -> context.getString(R.string.discounts_title)
            "gallery" -> context.getString(R.string.galleries_title)
            "chatgpt" -> context.getString(R.string.chat_gpt_title)
            "cityAdventurer" -> context.getString(R.string.city_adventurer_title)
            "feedback" -> context.getString(R.string.public_catering_title)
            else -> name
        }
    }
    /**
     * Returns the raw name key, not the localized title, so it uses the same strings as
     * MenuModule.type.
     */
    val type: String
        get() = name
}
