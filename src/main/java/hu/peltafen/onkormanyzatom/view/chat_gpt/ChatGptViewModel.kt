/*
 * Keeps a running chat history and sends all of it to the OpenAI chat endpoint through Executor.
 * sendChatMessages appends the user message, trims old messages, and sends the list with settings
 * read once from the stored config. It then appends the assistant reply, so the next call carries
 * the whole conversation.
 */
package hu.peltafen.onkormanyzatom.view.chat_gpt

import androidx.lifecycle.ViewModel

import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.AiMessage
import hu.peltafen.onkormanyzatom.data.model.ChatGpt
import hu.peltafen.onkormanyzatom.data.model.OpenAiData
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.OpenAiChatParam
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

import retrofit2.HttpException

class ChatGptViewModel : ViewModel() {
    var config: ChatGpt? =
        ConfigDBHelper.configData.chatgpt
    /**
     * Falls back to 2000 when config or its maxTokens is null; the same number is sent as the
     * reply limit and used as the history limit.
     */
    private var maxTokens = config?.maxTokens ?: 2000
    private val chatMessages = ArrayList<AiMessage>()
    /**
     * Built once when the view model is created, so later changes to config do not reach the
     * request; only messages is replaced per call.
     */
    private val param = OpenAiChatParam(
        model = "gpt-3.5-turbo",
        maxTokens = maxTokens,
        messages = ArrayList(),
        temperature = config?.temperature,
        topProbabilityMass = config?.topProbabilityMass,
        presencePenalty = config?.presencePenalty,
        frequencyPenalty = config?.frequencyPenalty,
    )

    // Drops the oldest messages while the total content length exceeds maxTokens, keeping at least two.
    private fun cleanUpMessages() {
        do {
            // Example with maxTokens 2000 and content lengths 1500, 800, 300: the total is 2600
            // with three messages, so 1500 is dropped; 1100 then ends the loop.
            if (chatMessages.sumOf {
                    it.content.length
                } > maxTokens && chatMessages.size > 2) {
                chatMessages.removeFirst()
            } else {
                return
            }
        } while (true)
    }

    fun sendChatMessages(message: AiMessage, listener: (Result<OpenAiData>) -> Unit) {
        chatMessages.add(message)
        cleanUpMessages()
        // Assigns the same list, not a copy, so the reply added later is part of the next request.
        param.messages = chatMessages
        onDefault {
            val result: Result<OpenAiData?> = runCatching {
                Executor.openAiService.openAiSendMessage(
                    param
                ).execute()
            }.fold(
                onSuccess = {
                    if (it.isSuccessful) {
                        Result.success(it.body())
                    } else {
                        // A completed call with a non-2xx status is wrapped so the listener sees
                        // it as a failure, the same as a thrown network error.
                        Result.failure(HttpException(it))
                    }
                },
                onFailure = {
                    Result.failure(it)
                }
            )
            onUI {
                // Only a successful response with a body is appended and passed on; first() throws
                // if choices is empty. A failure is passed on too.
                result.getOrNull()?.let {
                    chatMessages.add(it.choices.first().message)
                    listener(Result.success(it))
                }
                result.onFailure { listener(Result.failure(it)) }
            }
        }
    }

}
