package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the platform and municipality headers that ApiService sets by hand to every request, so
 * the REST services send them too.
 */
class DefaultHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("APPLATFORM", BuildConfig.platform_id)
            .header("SGID", BuildConfig.sgid.toString())
            .build()
        return chain.proceed(request)
    }
}
