package hu.peltafen.onkormanyzatom.data.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Leaves a Crashlytics breadcrumb for every request and its outcome, so a crash report shows the
 * calls before it. Logging never fails a request: without a Crashlytics instance nothing is logged.
 */
class CrashlyticsInterceptor : Interceptor {

    private fun log(message: String) {
        runCatching { FirebaseCrashlytics.getInstance().log(message) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the path: query parameters may hold personal data.
        val call = "${request.method} ${request.url.encodedPath}"
        log(call)
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            log("$call failed: $e")
            throw e
        }
        if (!response.isSuccessful) log("$call -> ${response.code}")
        return response
    }
}
