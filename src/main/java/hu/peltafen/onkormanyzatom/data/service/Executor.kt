/*
 * Builds one shared OkHttp client in setup and hands out Retrofit service proxies that all reuse
 * it, each bound to a base URL read from a JVM system property or, if that is absent, from
 * BuildConfig. setup must run before the first read of any service property, because retrofit
 * throws until client is assigned. Lazy services are built once on first access and then kept,
 * while osmService builds a new Retrofit on every read. questionnaireService differs from
 * questionnaireListService only in its converter, which registers the Questionnaire deserializer.
 */
package hu.peltafen.onkormanyzatom.data.service

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.util.cacheDir
import hu.peltafen.onkormanyzatom.util.calculateDiskCacheSize
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Executor {
    /**
     * The minimum and maximum are passed to calculateDiskCacheSize, which picks the size of the
     * HTTP cache in setup.
     */
    private const val MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024L // 5MB

    private const val MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024L // 50MB

    /**
     * The HTTP response cache lives in this cache subdirectory.
     */
    private const val PICASSO_CACHE = "picasso-cache"

    /**
     * Every Retrofit built by retrofit() shares this plain Gson instance.
     */
    private val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * The backend's base URL: the JVM system property backend.url, else BuildConfig.base_url. Its
     * host names the municipality, which TokenInterceptor's host filter matches, so the user's
     * token is sent to every backend service (a stand-in serves http://ujbuda.localhost:PORT/ujbuda/).
     */
    private fun backendUrl(): String = System.getProperty("backend.url", "${BuildConfig.base_url}/ujbuda/")

    /**
     * Each URL getter takes the system property when it is set and the BuildConfig value
     * otherwise, and it is read when a service is first built.
     */
    private fun openAiUrl(): String = System.getProperty("openai.url", BuildConfig.openai_base_url)

    private fun googleApisUrl(): String = System.getProperty("googleapis.url", BuildConfig.google_apis_base_url)

    private fun osmUrl(): String = System.getProperty("osm.url", BuildConfig.osm_base_url)

    /**
     * Only setup assigns this. Services built after a second setup call get the new client, but
     * lazy services created earlier keep the old one.
     */
    lateinit var client: OkHttpClient

    /**
     * Each service has its own Retrofit instance, but all of them share client, so they share its
     * cache, interceptors and timeouts. If the initializer throws because setup has not run,
     * Kotlin's lazy stores no value and tries again on the next access.
     */
    val apiService: ApiService by lazy {
        retrofit(backendUrl()).create(ApiService::class.java)
    }

    val apiServiceV2: ApiServiceV2 by lazy {
        retrofit(backendUrl()).create(ApiServiceV2::class.java)
    }

    val authService: AuthService by lazy {
        retrofit(backendUrl()).create(AuthService::class.java)
    }

    val userService: UserService by lazy {
        retrofit(backendUrl()).create(UserService::class.java)
    }

    val articleService: ArticleService by lazy {
        retrofit(backendUrl()).create(ArticleService::class.java)
    }

    val eventService: EventService by lazy {
        retrofit(backendUrl()).create(EventService::class.java)
    }

    val publicationService: PublicationService by lazy {
        retrofit(backendUrl()).create(PublicationService::class.java)
    }

    val galleryService: GalleryService by lazy {
        retrofit(backendUrl()).create(GalleryService::class.java)
    }

    val smartMapService: SmartMapService by lazy {
        retrofit(backendUrl()).create(SmartMapService::class.java)
    }

    val informationService: InformationService by lazy {
        retrofit(backendUrl()).create(InformationService::class.java)
    }

    val notificationService: NotificationService by lazy {
        retrofit(backendUrl()).create(NotificationService::class.java)
    }

    val problemService: ProblemService by lazy {
        retrofit(backendUrl()).create(ProblemService::class.java)
    }

    val youtubeVideoService: YoutubeVideoService by lazy {
        retrofit(backendUrl()).create(YoutubeVideoService::class.java)
    }

    val adventuresService: AdventureService by lazy {
        retrofit(backendUrl()).create(AdventureService::class.java)
    }

    /**
     * This uses the same interface as questionnaireService but decodes with the plain Gson,
     * without the Questionnaire deserializer.
     */
    val questionnaireListService: QuestionnaireService by lazy {
        retrofit(backendUrl()).create(QuestionnaireService::class.java)
    }

    val questionnaireService: QuestionnaireService by lazy {
        retrofitForQuestionnaire(backendUrl()).create(QuestionnaireService::class.java)
    }

    val cityCardService: CityCardService by lazy {
        retrofit(backendUrl()).create(CityCardService::class.java)
    }

    val googleApisService: GoogleApisService by lazy {
        retrofit(googleApisUrl()).create(GoogleApisService::class.java)
    }

    /**
     * This is a getter and not a lazy property, so each read builds a new Retrofit and proxy.
     * Callers that keep the returned reference avoid rebuilding it.
     */
    val osmService: OsmService
        get() = retrofit(osmUrl())
                .create(OsmService::class.java)

    val utilityService: UtilityService by lazy {
        retrofit(backendUrl()).create(UtilityService::class.java)
    }

    val helpYouService: HelpYouService by lazy {
        retrofit(backendUrl()).create(HelpYouService::class.java)
    }

    val representativeService: RepresentativeMapService by lazy {
        retrofit(backendUrl()).create(RepresentativeMapService::class.java)
    }

    val discountService: DiscountService by lazy {
        retrofit(backendUrl()).create(DiscountService::class.java)
    }

    val openAiService: OpenAIService by lazy {
        retrofit(openAiUrl())
                .create(OpenAIService::class.java)
    }
    val publicCateringService: PublicCateringService by lazy {
        retrofit(backendUrl()).create(PublicCateringService::class.java)
    }

    fun setup(context: Context) {
        // The cache directory and its size are resolved here, before the client is built.
        val diskCacheDirectory = context.cacheDir(PICASSO_CACHE)
        val cacheSize = calculateDiskCacheSize(
                diskCacheDirectory,
                MIN_DISK_CACHE_SIZE, MAX_DISK_CACHE_SIZE)
        val cache =
                Cache(diskCacheDirectory, cacheSize)

        // OkHttp runs application interceptors in the order they were added, so the debug logger
        // added last sees the headers set by the interceptors before it.
        val builder = OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(CrashlyticsInterceptor())
                .addInterceptor(TokenInterceptor())
                .addInterceptor(DefaultHeaderInterceptor())
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)

        if (BuildConfig.DEBUG) {
            val interceptor = HttpLoggingInterceptor()
            // BODY logs full request and response bodies, including headers, and this happens only
            // in debug builds.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
        }
        client = builder.build()
    }

    fun retrofit(url: String): Retrofit {
        // A missing client is reported as IllegalArgumentException, not as the
        // UninitializedPropertyAccessException that reading the property would raise.
        if (!::client.isInitialized)
            throw IllegalArgumentException("Client not initialized")
        val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(url)
                .build()
        return retrofit
    }

    // Uses a Gson instance with the custom Questionnaire deserializer registered
    fun retrofitForQuestionnaire(url: String): Retrofit {
        if (!::client.isInitialized)
            throw IllegalArgumentException("Client not initialized")
        // A new Gson is built on every call. The registered adapter affects only values of type
        // Questionnaire.
        val gson = GsonBuilder()
                .registerTypeAdapter(Questionnaire::class.java, QuestionnaireDeserializer())
                .create()
        val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(url)
                .build()
        return retrofit
    }
}
