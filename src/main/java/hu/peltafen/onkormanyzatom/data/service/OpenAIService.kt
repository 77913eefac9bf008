package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.OpenAiData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The chat-completions API; TokenInterceptor adds the config's ChatGPT token. */
interface OpenAIService {

    @POST("v1/chat/completions")
    fun openAiSendMessage(@Body param: OpenAiChatParam): Call<OpenAiData>
}
