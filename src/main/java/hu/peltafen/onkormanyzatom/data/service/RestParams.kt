package hu.peltafen.onkormanyzatom.data.service

// Bodies and results of the REST services.

/** The module badges of the user: a module shows a badge when the entry of its name is true. */
data class BadgeVisibilities(val badgeVisibilities: List<Badge>?) {
    data class Badge(val type: String, val value: Boolean)
}

/** logoutAll also closes the user's sessions on every other device. */
data class ChangePasswordParams(
    val currentPassword: String,
    val newPassword: String,
    val logoutAll: Boolean
)

/** A store subscription for the backend to verify; purchaseTime is in epoch seconds. */
data class CardSubscription(
    val platform: String,
    val productId: String,
    val purchaseToken: String,
    val orderId: String,
    val purchaseTime: Long
)

/** "like", "dislike" or "delete" (takes the earlier one back). */
data class EventLikedParams(val status: String)

data class FeedbackChatParam(val id: Int, val message: String)

/** The "data" part of a catering feedback; the photos go as "image[]" parts. */
data class SendFeedbackParam(
    val feedbackType: Int,
    val institutionId: Int,
    val description: String,
    val email: String
)

/** The "data" part of a problem report; the photos go as "image[]" parts. */
data class NProblemParams(
    val lat: Double,
    val lng: Double,
    val categoryId: Long,
    val description: String,
    val address: ProblemAddress
)
