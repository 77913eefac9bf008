/*
 * Retrofit endpoints for fetching YouTube video lists, paged by limit and from, plus a single
 * video by id.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface YoutubeVideoService {
    /**
     * limit caps the number of videos returned and from sets the paging start.
     */
    @GET("api/v2.4/youtube/videos")
    fun getYoutubeVideos(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<YoutubeVideo>>

    /**
     * Same paging as above, but served from the youtube2 endpoint.
     */
    @GET("api/v2.4/youtube2/videos")
    fun getYoutube2Videos(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<YoutubeVideo>>

    @GET("api/v2.4/youtube/private-videos")
    fun getYoutubePrivateVideos(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<YoutubeVideo>>

    /**
     * Fetches one private video by its id from the URL path.
     */
    @GET("api/v2.4/youtube/private-videos/{id}")
    fun getYoutubeVideoBy(@Path("id") id: Long): Call<YoutubeVideo>
}
