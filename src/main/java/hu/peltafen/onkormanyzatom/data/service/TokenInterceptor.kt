/*
 * Adds Bearer Authorization headers to outgoing OkHttp requests. The checks run in order: a URL
 * containing "openai" gets the ChatGPT token from ConfigDBHelper, a host matching any listed
 * fragment gets the user's access token from UserDBHelper, and every other request passes through
 * unchanged.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // This matches anywhere in the full URL, case-sensitively, including path and query, and
        // it wins over the host check below.
        if(chain.request().url.toString().contains("openai")) {
            val requestBuilder = chain.request().newBuilder()

            val authToken = ConfigDBHelper.chatGpt?.authToken ?: "YOUR_OPENAI_API_KEY"

            val newRequest = requestBuilder.addHeader("Authorization", "Bearer $authToken").build()

            return chain.proceed(newRequest)
        }

        // Case-insensitive substring match on the host only. Any host containing one of these
        // fragments gets the user token attached.
        if(chain.request().url.host.contains("ujbuda", ignoreCase = true)
            || chain.request().url.host.contains("onkormanyzatom", ignoreCase = true)
            || chain.request().url.host.contains("onkormdev", ignoreCase = true)
            || chain.request().url.host.contains("atmeneti", ignoreCase = true)
            || chain.request().url.host.contains("komarom", ignoreCase = true)
            || chain.request().url.host.contains("tatabanya", ignoreCase = true)) {
            val requestBuilder = chain.request().newBuilder()
            val token = UserDBHelper.accessToken
            // With no stored token, the request goes out without an Authorization header rather
            // than with an empty Bearer value.
            if (token.isNullOrEmpty()) {
                return chain.proceed(chain.request())
            }

            // addHeader appends, so any Authorization header already on the request stays
            // alongside this one.
            val newRequest = requestBuilder.addHeader("Authorization", "Bearer $token").build()
            return chain.proceed(newRequest)
        }

        return chain.proceed(chain.request())
    }
}
