package hu.peltafen.onkormanyzatom.data.preferences

/**
 * Which push topics the user follows. Every topic is on until the user turns it off.
 */
data class NotificationSettings(
    var articles: Boolean = true,
    var events: Boolean = true,
    var problems: Boolean = true,
    var questionnaires: Boolean = true,
    var publications: Boolean = true,
    var trafficInfo: Boolean = true,
    var discounts: Boolean = true
) {
    fun enableAll() {
        articles = true
        events = true
        problems = true
        questionnaires = true
        publications = true
        trafficInfo = true
        discounts = true
    }
}
