package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.CardRedemptionResponse
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.model.Gallery
import hu.peltafen.onkormanyzatom.data.model.HelpYou
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.model.RedeemCardData
import hu.peltafen.onkormanyzatom.data.model.Representative
import hu.peltafen.onkormanyzatom.data.model.RepresentativeMapItem
import hu.peltafen.onkormanyzatom.data.model.UtilityMain
import hu.peltafen.onkormanyzatom.data.model.UtilityNotification
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeListResponse
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubePlaylistItem
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeSearchItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// The services that Executor builds for screens whose view models do not exist yet; each gets its
// calls together with the screen that makes them.

/**
 * News and traffic information, newest first; a page is [limit] items after the first [from].
 * categoryId null: every category.
 */
interface ArticleService {
    @GET("api/v2.4/articles")
    fun getArticles(@Query("limit") limit: Int, @Query("from") from: Long, @Query("categoryId") categoryId: Int?): Call<List<Article>>

    @GET("api/v2.4/article-categories")
    fun getArticleCategories(): Call<List<Article.Category>>

    @GET("api/v2.4/articles/{id}")
    fun getArticleBy(@Path("id") id: Long): Call<Article>

    /** Marks the article as viewed by the signed-in user. */
    @POST("api/v2.4/articles/{id}/viewed")
    fun setViewed(@Path("id") id: Long): Call<Void>

    @GET("api/v2.4/traffic-informations")
    fun getTrafficInfos(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<Article>>

    @GET("api/v2.4/traffic-informations/{id}")
    fun getTrafficInfoBy(@Path("id") id: Long): Call<Article>
}

/** Events with the signed-in user's like, attendance (status) and reminder; "my" = the attended ones. */
interface EventService {
    @GET("api/v2.4/events")
    fun getEvents(): Call<List<Event>>

    @GET("api/v2.4/events/my")
    fun getMyEvents(): Call<List<Event>>

    @GET("api/v2.4/events/{id}")
    fun getEventBy(@Path("id") id: Long): Call<Event>

    @POST("api/v2.4/events/{id}/like")
    fun setLiked(@Path("id") id: Long, @Body params: EventLikedParams): Call<Void>

    @POST("api/v2.4/events/{id}/status")
    fun setStatus(@Path("id") id: Long, @Body params: EventStatusParams): Call<Event>

    @POST("api/v2.4/events/{id}/reminder")
    fun setReminder(@Path("id") id: Long, @Body params: EventReminderParams): Call<Event>
}

/** Minutes before the start (null: no reminder). */
data class EventReminderParams(val reminder: Long?)

/** The two publication lists (publications, publications2), newest first; a page is [limit] items after the first [from]. */
interface PublicationService {
    @GET("api/v2.4/publications")
    fun getPublications(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<Publication>>

    @GET("api/v2.4/publications/{id}")
    fun getPublicationBy(@Path("id") id: Long): Call<Publication>

    @GET("api/v2.4/publications2")
    fun getPublications2(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<Publication>>

    @GET("api/v2.4/publications2/{id}")
    fun getPublication2By(@Path("id") id: Long): Call<Publication>
}

/** The gallery images, newest first: [limit] images older than [from] (ms; null: the newest); galleryId null: every gallery. */
interface GalleryService {
    @GET("api/v2.4/galleries/images")
    fun getImages(@Query("limit") limit: Int, @Query("from") from: Long?, @Query("galleryId") galleryId: Int?): Call<List<Image>>

    @GET("api/v2.4/galleries")
    fun getGalleries(): Call<List<Gallery>>
}

/** The places of the smart map (city card partners); discountUsed and userContributed are the signed-in user's. */
interface SmartMapService {
    @GET("api/v2.4/city-cards")
    fun getCityCards(): Call<List<CityCard>>
}

/** The information page trees of the two module variants (informations, informations2). */
interface InformationService {
    @GET("api/v2.4/informations")
    fun getInformation(): Call<List<Information>>

    @GET("api/v2.4/informations2")
    fun getInformation2(): Call<List<Information>>
}

/** The city card: a partner's offer by its QR code, the redemption there, and the user's consent to data use. */
interface CityCardService {
    @GET("api/v2.4/city-card/offer")
    fun getDataByQr(@Query("qrCode") qrCode: String): Call<RedeemCardData>

    @POST("api/v2.4/city-card/redeem")
    fun redeem(@Body params: CityCardQrParams): Call<CardRedemptionResponse>

    @PUT("api/v2.4/city-card/contribution")
    fun updateContribution(@Body params: CityCardContributionParams): Call<Void>
}

data class CityCardQrParams(val qrCode: String)

data class CityCardContributionParams(val qrCode: String, val contributed: Boolean)

/** The video-data API (channel and playlist lists), at googleapis.url; pageToken null is the first page. */
interface GoogleApisService {
    @GET("youtube/v3/search?part=snippet&type=video&order=date")
    fun getChannelVideos(
        @Query("channelId") channelId: String, @Query("key") key: String,
        @Query("maxResults") maxResults: Int, @Query("pageToken") pageToken: String?
    ): Call<YoutubeListResponse<YoutubeSearchItem>>

    @GET("youtube/v3/playlistItems?part=snippet")
    fun getPlaylistVideos(
        @Query("playlistId") playlistId: String, @Query("key") key: String,
        @Query("maxResults") maxResults: Int, @Query("pageToken") pageToken: String?
    ): Call<YoutubeListResponse<YoutubePlaylistItem>>
}

interface UtilityService {
    @GET("api/v2.4/public-utilities")
    fun getUtilities(): Call<List<UtilityMain>>

    /** affected = only the announcements that concern the signed-in user's organisations and places. */
    @GET("api/v2.4/public-utility-announcements")
    fun getUtilityNotifications(@Query("affected") affected: Boolean): Call<List<UtilityNotification>>

    @GET("api/v2.4/public-utility-announcements/{id}")
    fun getUtilityNotificationBy(@Path("id") id: Long): Call<UtilityNotification>
}

interface HelpYouService {
    @GET("api/v2.4/help-you")
    fun getHelpYou(): Call<HelpYou>

    @POST("api/v2.4/help-you/messages")
    fun sendMessage(@Body params: HelpYouMessageParams): Call<Void>
}

data class HelpYouMessageParams(val name: String, val email: String, val phone: String, val message: String)

/**
 * The districts of the representatives (polygon: the OSM relation of the outline, which OsmService
 * serves) and the representatives.
 */
interface RepresentativeMapService {
    @GET("api/v2.4/representative-districts")
    fun getRepresentativeMap(): Call<List<RepresentativeMapItem>>

    @GET("api/v2.4/representatives")
    fun getRepresentatives(): Call<List<Representative>>

    @GET("api/v2.4/representatives/{id}")
    fun getRepresentative(@Path("id") id: Long): Call<Representative>
}
