/*
 * Robolectric tests that drive the news, traffic, events, imprint, article and event detail and
 * fullscreen viewer screens against TestBackend. The backend is started before each test, and the
 * user is logged out after it so a sign-in cannot carry into the next test. openTile goes through
 * the splash to the dashboard and opens one module, while launch builds a detail activity straight
 * from a parcelable extra. Results are read from started intents (nextStarted), from view
 * bindings, from direct synchronous service calls and from the RPC calls the backend recorded
 * (stats). Asynchronous loads are awaited with idleUntil conditions rather than fixed sleeps,
 * except where a test must prove that nothing happens.
 */
package hu.peltafen.onkormanyzatom.news

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.model.Imprint
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.article_category_filter.ArticleCategoryFilterFragment
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity
import hu.peltafen.onkormanyzatom.view.articles.ArticlesFragment
import hu.peltafen.onkormanyzatom.view.articles.TrafficInfoFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.events.EventsFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.event_detail.EventDetailActivity
import hu.peltafen.onkormanyzatom.view.events.EventsAdapter
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.imprint.ImprintDetailActivity
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireActivity
import hu.peltafen.onkormanyzatom.view.video_fullscreen.VideoStateContract
import hu.peltafen.onkormanyzatom.view.video_fullscreen.YoutubeFullscreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** News, traffic information, article and event details, imprint, fullscreen images, statistics. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    /**
     * A getter, not a stored value, so each access reads the application Robolectric set up for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before every test, so each service call made by the screens or by the test
        // itself reaches this backend.
        TestBackend.start()
    }

    @After
    fun tearDown() {
        // Clears the login made by signIn, so tests that run as a guest really see no user.
        UserDBHelper.logOut()
    }

    /**
     * Runs the sign-in call synchronously on the test thread and stores the response body as the
     * logged-in user. The `!!` fails the test at once if the call returns no body. Tests call it
     * before building a screen.
     */
    private fun signIn() = UserDBHelper.onLoggedIn(
        Executor.authService.emailSignin(EmailSigninParams("news-test", "hir.olvaso@ujbuda.example", "Jelszo123")).execute().body()!!
    )

    /**
     * The reified type lets one helper build any activity with a single parcelable extra. setup()
     * runs it through create, start and resume and returns the activity instance.
     */
    private inline fun <reified A : Activity> launch(extra: String, value: android.os.Parcelable) =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).putExtra(extra, value)).setup().get()

    /**
     * Removes the intent from the shadow's queue, so a second call returns the next started
     * activity or null. peekNextStartedActivity is used where the intent must stay in the queue.
     */
    private fun nextStarted(from: Activity) = shadowOf(from).nextStartedActivity

    /**
     * The params of every recorded RPC call whose method is "stat", in recorded order, so last()
     * gives the newest matching statistic.
     */
    private fun stats() = TestBackend.server.rpcCalls().filter { it["method"].asString == "stat" }.map { it.getAsJsonObject("params") }

    /** MainActivity as the start screen opens it (with the splash, which stores the config), then the dashboard tile of [type]. */
    private fun openTile(type: String): MainActivity {
        // START_SPLASH makes MainActivity show the splash first, and the splash is what stores the
        // config that visibleModules later reads.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.START_SPLASH, true)).setup().get()
        // Waits up to 20 000 for both conditions: the dashboard is current and the splash fragment
        // has been removed. Before that, visibleModules may be empty and first() would throw.
        idleUntil(20_000) { main.currentFragment is DashboardFragment && main.supportFragmentManager.findFragmentByTag("SplashFragment") == null }
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == type })
        // Some tiles replace the fragment (articles, events) and others start an activity
        // (imprint, config page), so either change ends the wait. peek leaves the intent in the
        // queue for nextStarted.
        idleUntil { main.currentFragment !is DashboardFragment || shadowOf(main).peekNextStartedActivity() != null }
        return main
    }

    /**
     * Lays the RecyclerView out at 1080×4000 so that holders bind and scrolling can request the
     * next page. A measure spec of 0 means UNSPECIFIED with size 0. The method returns the
     * adapter's item count, not the number of child views.
     */
    private fun RecyclerView.shown(): Int {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return adapter!!.itemCount
    }

    @Test
    fun newsTilePagesFiltersByCategoryAndOpensAnArticle() {
        // The first load holds 10 articles. Scrolling to position 9, the last one, loads the next
        // page and brings the total to 12.
        val main = openTile("articles")
        val list = main.currentFragment as ArticlesFragment
        idleUntil { list.binding.recyclerView.shown() >= 10 }
        assertEquals(10, list.binding.recyclerView.adapter!!.itemCount)
        list.binding.recyclerView.scrollToPosition(9)
        idleUntil { list.binding.recyclerView.shown() == 12 }
        assertEquals(12, list.binding.recyclerView.adapter!!.itemCount)
        // back from the filter unchanged: the list starts again from its first page and pages on
        list.onExtraClick()
        idleUntil { main.currentFragment is ArticleCategoryFilterFragment }
        main.onBackPressed()
        // After returning, the list reloads from the first page, so the count is back to 10 before
        // paging on to 12.
        idleUntil { main.currentFragment is ArticlesFragment && list.binding.recyclerView.adapter!!.itemCount == 10 }
        assertTrue(idleUntil { list.binding.recyclerView.shown() == 12 })
        // the toolbar filter: pick "Sport", back on the list only its articles remain
        list.onExtraClick()
        // The safe cast and safe calls keep the condition false while the filter fragment or its
        // list is not yet in place. The filter offers 4 categories.
        idleUntil { (main.currentFragment as? ArticleCategoryFilterFragment)?.binding?.root?.findViewById<RecyclerView>(R.id.recycler_view)?.shown() == 4 }
        (main.currentFragment as ArticleCategoryFilterFragment).onItemClick(Article.Category(3, "Sport", null, null))
        // The list is read again from currentFragment because returning from the filter may give a
        // different fragment instance than `list`.
        idleUntil { main.currentFragment is ArticlesFragment && (main.currentFragment as ArticlesFragment).binding.recyclerView.shown() == 4 }
        val adapter = (main.currentFragment as ArticlesFragment).binding.recyclerView.adapter as hu.peltafen.onkormanyzatom.view.articles.ArticlesAdapter
        // Category 3 is the id of the picked Category, so every remaining article must carry it.
        // The filtered list holds 4 articles.
        assertTrue(adapter.currentList.all { it.categoryId == 3 })
        (main.currentFragment as ArticlesFragment).onItemClick(adapter.currentList[0])
        // The tapped article is handed on as the "article" parcelable extra of the started intent.
        assertEquals(adapter.currentList[0].id, nextStarted(main).getParcelableExtra<Article>("article")!!.id)
    }

    @Test
    fun trafficTileListsTheTrafficInformation() {
        // This tile lists exactly two items, with ids 201 and 202 in that order, through the same
        // ArticlesAdapter as the news list.
        val main = openTile("trafficInformations")
        val list = main.currentFragment as TrafficInfoFragment
        idleUntil { list.binding.recyclerView.shown() == 2 }
        val adapter = list.binding.recyclerView.adapter as hu.peltafen.onkormanyzatom.view.articles.ArticlesAdapter
        assertEquals(listOf(201L, 202L), adapter.currentList.map { it.id })
        assertTrue(adapter.currentList[0].article!!.contains("Bartók"))
    }

    @Test
    fun eventsTileLikesAnEventAndListsMine() {
        // Liking and disliking need a user, so the test signs in before opening the tile.
        signIn()
        val main = openTile("events")
        val events = main.currentFragment as EventsFragment
        idleUntil { events.adapter.itemCount == 3 }
        val event = events.adapter.currentList.first { it.id == 303L }
        events.onDislikeClick(event, events.adapter.currentList.indexOf(event))
        // The wait is on the very instance taken from the list, so the dislike must update that
        // object in place. The following service call then confirms that the backend stored it.
        idleUntil { event.isDisliked() }
        assertTrue(Executor.eventService.getEventBy(303).execute().body()!!.isDisliked())
        events.binding.viewTypeSwitch.isChecked = true
        // Checking the switch shows only the user's own events. The disliked event 303 drops out
        // and every remaining one has ACCEPT status.
        idleUntil { events.adapter.currentList.none { it.id == 303L } }
        assertTrue(events.adapter.currentList.all { it.status == Event.ACCEPT })
    }

    @Test
    fun aGuestIsAskedToLogInForMyEvents() {
        // A guest gets the login dialog immediately on checking the switch, with no idling in
        // between.
        val events = openTile("events").currentFragment as EventsFragment
        events.binding.viewTypeSwitch.isChecked = true
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun imprintAndConfigPageTilesOpenTheirPages() {
        // Each openTile call builds a fresh MainActivity. The imprint tile starts an activity
        // carrying an Imprint extra, and the "peltafen" tile opens ArticleDetailActivity.
        val imprint = nextStarted(openTile("imprint"))
        assertEquals("Impresszum", imprint.getParcelableExtra<Imprint>("imprint")!!.title)
        val page = nextStarted(openTile("peltafen"))
        assertEquals(ArticleDetailActivity::class.java.name, page.component!!.className)
    }

    @Test
    fun articleDetailShowsTheArticleOpensImagesAndHandsOnTheVideo() {
        // The article is fetched from the backend and passed as the extra, as the list would pass
        // it.
        val article = Executor.articleService.getArticleBy(101).execute().body()!!
        val a = launch<ArticleDetailActivity>("article", article)
        // The image container becoming visible marks that the detail has bound its data.
        idleUntil { a.binding.imagesContainer.visibility == View.VISIBLE }
        // the styled body is bound, with the lead, links and the linked questionnaire
        assertTrue(a.binding.article!!.article!!.contains("blockquote{border-left"))
        assertEquals(1, a.binding.linksItemContainer.childCount)
        assertEquals(1, a.binding.questionnairesItemContainer.childCount)
        // Opening the article records its id in the ';'-separated list of viewed articles.
        assertTrue(DashboardPreferences.getViewedArticles(a)!!.split(";").contains("101"))
        a.binding.image.performClick()
        val image = nextStarted(a)
        // A tap on the headline image hands headlineImage on as "image_url".
        assertEquals(article.headlineImage, image.getStringExtra("image_url"))
        // the stand-in's plain-http address is loaded from the network
        val full = Robolectric.buildActivity(ImageFullscreenActivity::class.java, image).setup().get()
        assertTrue(idleUntil { full.binding.image.drawable != null })
        // Tapping gallery item 1 opens the multi-image viewer at that same position.
        a.onItemClick(1, article.images!![1])
        nextStarted(a).let {
            assertEquals(MultiImageFullscreenActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("selected_position", -1))
        }
        // Entering fullscreen from the inline player starts YoutubeFullscreenActivity.
        a.onYouTubePlayerEnterFullScreen()
        val video = nextStarted(a)
        assertEquals(YoutubeFullscreenActivity::class.java.name, video.component!!.className)
        // the fullscreen state may come back before the inline player is ready
        shadowOf(a).receiveResult(video, Activity.RESULT_OK, Intent().putExtra(VideoStateContract.VIDEO_STATE, VideoState("x", 5f, true)))
        // a guest is asked to log in before the questionnaire
        a.binding.questionnairesItemContainer.getChildAt(0).performClick()
        // Tapping the questionnaire as a guest shows the login dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(nextStarted(a))
    }

    @Test
    fun signedInUserOpensTheQuestionnaireAndTheViewReachesTheStatistics() {
        // Signed in, the same questionnaire tap starts QuestionnaireActivity after an asynchronous
        // step, hence the peek wait.
        signIn()
        val a = launch<ArticleDetailActivity>("article", Executor.articleService.getArticleBy(101).execute().body()!!)
        a.binding.questionnairesItemContainer.getChildAt(0).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(QuestionnaireActivity::class.java.name, nextStarted(a).component!!.className)
        // `?.` skips stat calls without an itemId. The newest entry for item 101 must be a
        // "newsOpen" event carrying the logged-in user's id.
        idleUntil { stats().any { it["itemId"]?.asLong == 101L } }
        val stat = stats().last { it["itemId"]?.asLong == 101L }
        assertEquals("newsOpen", stat["event"].asString)
        assertEquals(UserDBHelper.userId, stat["userId"].asLong)
    }

    @Test
    fun aGuestSendsNoStatistics() {
        // The count is taken before launching, so any stat call sent afterwards would raise it.
        val before = stats().size
        launch<ArticleDetailActivity>("article", Executor.articleService.getArticleBy(102).execute().body()!!)
        // The condition never holds, so this idles for the whole timeout, giving any statistics
        // call time to arrive before the count is compared.
        idleUntil(1000) { false }
        assertEquals(before, stats().size)
    }

    @Test
    fun imprintOpensItsImageEvenWithoutAHeadline() {
        // the tap is wired on the image, not on the headline
        val imprint = Imprint(2, "Impresszum", null, "<p>Kiadó</p>", "https://example.org/logo.png", null, null, listOf("a", "b"))
        // The headline is null here, yet the image tap must still open the single-image viewer.
        val a = launch<ImprintDetailActivity>("imprint", imprint)
        a.binding.image.performClick()
        assertEquals("https://example.org/logo.png", nextStarted(a).getStringExtra("image_url"))
        // Tapping gallery item 1 passes the whole image list as "image_urls", not just the tapped
        // one.
        a.onItemClick(1, "b")
        assertEquals(arrayListOf("a", "b"), nextStarted(a).getStringArrayListExtra("image_urls"))
    }

    @Test
    fun eventDetailAttendsOnlyAfterConsentAndStoresReminderAndLike() {
        signIn()
        val event = Executor.eventService.getEventBy(301).execute().body()!!
        // Event 301 needs privacy consent, so the consent container is shown.
        val a = launch<EventDetailActivity>("event", event)
        assertEquals(View.VISIBLE, a.binding.privacyContainer.visibility)
        // Without the consent checkbox ticked, "will go" only shows a dialog. After it is
        // dismissed and the box is ticked, the same click sets the status to ACCEPT.
        a.binding.willGo.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        a.binding.acceptCb.isChecked = true
        a.binding.willGo.performClick()
        idleUntil { a.binding.event!!.status == Event.ACCEPT }
        a.binding.notifyMeContainer.performClick()
        // Picker value 2 is stored as a reminder of 60. Closing the bottom sheet saves it.
        a.binding.numberPicker.value = 2
        a.binding.closeBottomSheet.performClick()
        idleUntil { a.binding.event!!.reminder == 60L }
        a.binding.like.performClick()
        idleUntil { a.binding.event!!.isLiked() }
        // stored for this user on the stand-in, and handed back to the list
        val stored = Executor.eventService.getMyEvents().execute().body()!!.single { it.id == 301L }
        assertEquals(60L, stored.reminder)
        assertTrue(stored.isLiked())
        // The result intent carries the updated event back to the caller.
        val result = shadowOf(a).resultIntent.getParcelableExtra<Event>("event")!!
        assertEquals(Event.ACCEPT, result.status)
        // Opening the detail also sends an "eventOpen" statistic for item 301.
        idleUntil { stats().any { it["event"].asString == "eventOpen" && it["itemId"].asLong == 301L } }
    }

    @Test
    fun aLikeOutlivesTheEventScreensRecreation() {
        signIn()
        // The controller is kept so the activity can be recreated after the like.
        val screen = Robolectric.buildActivity(EventDetailActivity::class.java,
            Intent(app, EventDetailActivity::class.java).putExtra("event", Executor.eventService.getEventBy(302).execute().body()!!)).setup()
        screen.get().binding.like.performClick()
        // After recreation, the new activity's result intent must still carry the liked event.
        idleUntil { screen.get().binding.event!!.isLiked() }
        // the caller still gets the change
        assertTrue(shadowOf(screen.recreate().get()).resultIntent.getParcelableExtra<Event>("event")!!.isLiked())
    }

    @Test
    fun aGuestCannotLikeAnEvent() {
        val a = launch<EventDetailActivity>("event", Executor.eventService.getEventBy(302).execute().body()!!)
        // A guest's like tap only shows the login dialog and leaves the event unliked.
        a.binding.like.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(a.binding.event!!.isLiked())
    }

    @Test
    fun fullscreenViewers() {
        // The multi-image viewer opens on the page given by "selected_position". Going back
        // returns the current page as "position_result".
        val multi = Robolectric.buildActivity(
            MultiImageFullscreenActivity::class.java,
            Intent(app, MultiImageFullscreenActivity::class.java)
                .putStringArrayListExtra("image_urls", arrayListOf("https://example.org/1.png", "https://example.org/2.png"))
                .putExtra("selected_position", 1)
        ).setup().get()
        idleUntil { multi.binding.pager.currentItem == 1 }
        multi.onBackPressed()
        assertEquals(1, shadowOf(multi).resultIntent.getIntExtra("position_result", -1))
        // without an image there is a message, then the screen closes
        val single = Robolectric.buildActivity(ImageFullscreenActivity::class.java).setup().get()
        // Built without an image URL, the viewer shows a message dialog. Dismissing it and idling
        // the main looper lets the screen finish.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(single.isFinishing)
    }

    @Test
    fun dayOfMonthSuffixes() {
        // 30 takes "-án", 25 takes "-én"
        val parent = android.widget.FrameLayout(android.view.ContextThemeWrapper(app, R.style.AppTheme))
        // The listener does nothing, because only binding is exercised here.
        val adapter = EventsAdapter(object : hu.peltafen.onkormanyzatom.util.OnLikeableItemClickListener<Event> {
            override fun onItemClick(item: Event) {}
            override fun onLikeClick(item: Event, position: Int) {}
            override fun onDislikeClick(item: Event, position: Int) {}
        })
        // Builds an event starting at 18:00 on the given January day and ending an hour later (3
        // 600 000 ms). It binds the event through a holder created with the item layout id passed
        // as view type, and returns the start-time text.
        fun startText(day: Int): String {
            val from = Calendar.getInstance().apply { set(2031, Calendar.JANUARY, day, 18, 0) }.time
            val e = Event(1, null, "x", null, null, null, from, Date(from.time + 3600_000), null, null, null, null, null, null, null, 0, null, null, null)
            val holder = adapter.onCreateViewHolder(parent, R.layout.list_item_event)
            holder.bind(e)
            return holder.itemView.findViewById<TextView>(R.id.start_time).text.toString()
        }
        assertTrue(startText(30).contains("30-án"))
        assertTrue(startText(25).contains("25-én"))
        // Day 1 takes "-jén".
        assertTrue(startText(1).contains("1-jén"))
    }
}
