/*
 * Plain value holder: a nullable auth token and token limit, plus four required Double settings.
 */
package hu.peltafen.onkormanyzatom.data.model

data class ChatGpt(
    val authToken: String?,
    val maxTokens: Int?,
    val temperature: Double,
    val topProbabilityMass: Double,
    val presencePenalty: Double,
    val frequencyPenalty: Double
)
