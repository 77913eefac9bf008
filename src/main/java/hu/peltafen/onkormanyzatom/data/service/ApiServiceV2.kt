/*
 * Declares REST-style Retrofit calls under api/v2.4. They are plain GETs with no per-call headers
 * or body, each decoded straight into its model type rather than an RpcResponse. The interface
 * also has an unbuffered file download and statement pages returned as raw HTML bodies.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.ConfigData
import hu.peltafen.onkormanyzatom.data.model.MapPosition
import hu.peltafen.onkormanyzatom.data.model.Weather
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiServiceV2 {

    /**
     * Unlike ApiService.downloadFile, this takes a non-null URL.
     */
    @Streaming
    @GET
    fun downloadFile(
        @Url fileUrl: String
    ): Call<ResponseBody>

    @GET("api/v2.4/config/base")
    fun getConfig(): Call<ConfigData>

    @GET("api/v2.4/config/user-specific")
    fun getModuleBadges(): Call<BadgeVisibilities>

    @GET("api/v2.4/config/city-boundary")
    fun getCityBoundary(): Call<List<MapPosition>>

    @GET("api/v2.4/weather")
    fun getWeather(): Call<Weather>

    /** A statement's page (HTML) by its type: privacy, terms, accessibility, ecardpolicy, *-gdpr. */
    @GET("api/v2.4/statements/{type}")
    fun getStatement(@Path("type") type: String): Call<ResponseBody>

}
