/*
 * Request body for a chat completion call, serialized by Gson with the annotated fields under
 * snake_case keys.
 */
package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.annotations.SerializedName

import hu.peltafen.onkormanyzatom.data.model.AiMessage

import java.util.ArrayList

data class OpenAiChatParam(
    val model: String,
    @SerializedName("max_tokens")
    val maxTokens: Int,
    var messages: ArrayList<AiMessage>,
    val temperature: Double? = 1.0,
    @SerializedName("top_p")
    val topProbabilityMass: Double? = 0.0,
    @SerializedName("presence_penalty")
    val presencePenalty: Double? = 0.0,
    @SerializedName("frequency_penalty")
    val frequencyPenalty: Double? = 0.0,
)
