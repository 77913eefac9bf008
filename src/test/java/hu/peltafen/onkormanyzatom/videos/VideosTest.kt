package hu.peltafen.onkormanyzatom.videos

import android.app.Activity
import backend.Backend
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.RadioStream
import hu.peltafen.onkormanyzatom.data.model.Youtube
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.radio.RadioService
import hu.peltafen.onkormanyzatom.data.service.CardSubscription
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.municipality_tv.MunicipalityTvFragment
import hu.peltafen.onkormanyzatom.view.radio.RadioFragment
import hu.peltafen.onkormanyzatom.view.video_fullscreen.YoutubeFullscreenActivity
import hu.peltafen.onkormanyzatom.view.youtube.YoutubeFragment
import hu.peltafen.onkormanyzatom.view.youtube_dodor.YoutubeVideoDodorFragment
import hu.peltafen.onkormanyzatom.view.youtube_video.Youtube2VideoFragment
import hu.peltafen.onkormanyzatom.view.youtube_video.YoutubeVideoAdapter
import hu.peltafen.onkormanyzatom.view.youtube_video.YoutubeVideoFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Videos, premium videos, the channel list, municipal TV and radio */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /**
     * This is a getter, so every use reads the application of the test that is running instead of
     * a stored one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        loadConfig()
    }

    @After
    fun tearDown() { UserDBHelper.logOut() }

    /** MainActivity as the start screen opens it, with the push extras [extras]. */
    private fun main(vararg extras: Pair<String, String>): MainActivity {
        // Each pair becomes a string extra, such as detailType and detailId, as a push would set
        // them.
        val intent = Intent(app, MainActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        // && binds tighter than ||, so with no extras the condition is true at once. With extras,
        // it waits for a non-dashboard screen. The result of idleUntil is ignored, so a push that
        // never opens its screen shows up later as a failed cast.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { idleUntil { it.currentFragment != null && it.currentFragment !is DashboardFragment || extras.isEmpty() } }
    }

    /** The dashboard's tile of [type], tapped. */
    private fun openTile(type: String): MainActivity = main().also { main ->
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == type })
        // The wait also stops when a dialog is showing, because the streamTv module asks about
        // data use before its screen opens. The result of the wait is not checked.
        idleUntil { main.currentFragment !is DashboardFragment || ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /**
     * Asserts an exact row count, then forces a 1080×4000 layout so that the visible rows have
     * view holders for tap and scrollBy.
     */
    private fun RecyclerView.loaded(count: Int): RecyclerView = also {
        assertTrue(idleUntil { adapter?.itemCount == count })
        measure(0, 0); layout(0, 0, 1080, 4000)
    }

    /**
     * The !! fails when the row has no view holder, for example when it lies outside the laid-out
     * area.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call reads the next
     * started activity. The call gives null when nothing was started and throws when the started
     * activity is not the fullscreen player.
     */
    private fun startedVideo(from: Activity): String? = shadowOf(from).nextStartedActivity
        ?.also { assertEquals(YoutubeFullscreenActivity::class.java.name, it.component!!.className) }
        ?.getParcelableExtra<VideoState>("video_state")?.videoId

    /**
     * Gives null when no dialog exists or the dialog has no message view.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()

    @Test
    fun videoTilesPageTheListsAndOpenTheFullscreenPlayer() {
        // Without a channel, the youTube module opens the paged YoutubeVideoFragment; with the
        // loaded config it opens YoutubeFragment, as the next test shows.
        ConfigDBHelper.youtube = Youtube("", "", false) // a municipality without a channel of its own
        val main = openTile("youTube")
        val list = (main.currentFragment as YoutubeVideoFragment).binding.recyclerView.loaded(10)
        // The first page holds 10 rows. Scrolling 3000 pixels down loads the next page, which
        // brings the count to 12.
        list.scrollBy(0, 3000)
        list.loaded(12).tap(0)
        // peek leaves the intent in the queue, so startedVideo can still take it on the next line,
        // and the same intent then starts the player below.
        val intent = shadowOf(main).peekNextStartedActivity()
        assertEquals("ujbuda-video-1", startedVideo(main))
        // the player screen takes the video; it cannot play here, so it hands back nothing
        val player = Robolectric.buildActivity(YoutubeFullscreenActivity::class.java, intent).setup().get()
        assertEquals("ujbuda-video-1", player.startState.videoId)
        player.finish()
        // Finishing without setting a result leaves the result intent null.
        assertNull(shadowOf(player).resultIntent)

        val shadow = openTile("youTube2")
        (shadow.currentFragment as Youtube2VideoFragment).binding.recyclerView.loaded(3).tap(2)
        assertEquals("ujbuda-shadow-3", startedVideo(shadow))
    }

    @Test
    fun channelOrPlaylistOfTheConfigIsListedThroughTheVideoDataApi() {
        val channel = openTile("youTube")
        (channel.currentFragment as YoutubeFragment).binding.recyclerView.loaded(3).tap(1)
        assertEquals("stand-in-video-2", startedVideo(channel))

        ConfigDBHelper.youtube = Youtube("PL-ujbuda-stand-in", "playlist", false)
        val playlist = openTile("youTube")
        (playlist.currentFragment as YoutubeFragment).binding.recyclerView.loaded(2).tap(0)
        assertEquals("stand-in-video-2", startedVideo(playlist))
    }

    @Test
    fun premiumListStaysLockedWithoutSubscription() {
        // These push extras open the premium list directly, and they also name a premium video.
        val main = main("detailType" to "youtube", "detailId" to "301")
        val dodor = main.currentFragment as YoutubeVideoDodorFragment
        dodor.binding.recyclerView.loaded(10)
        assertNull(shadowOf(main).nextStartedActivity) // the pushed premium video does not open

        // A checked switch shows the free list. Trying to uncheck it without a subscription leaves
        // it checked and shows the premium dialog instead.
        dodor.binding.premiumSwitch.isChecked = false
        assertTrue(dodor.binding.premiumSwitch.isChecked)
        assertEquals(app.getString(R.string.dialog_dodor_premium_msg), dialogText())
        // The adapter still shows the free list, whose first row is the free video.
        assertEquals("ujbuda-video-1", (dodor.binding.recyclerView.adapter as YoutubeVideoAdapter).currentList[0].videoId)

        // a purchase token that the store no longer backs is only warned of
        DashboardPreferences.setPurchaseToken(app, "elavult-token")
        // The same attempt with a stored purchase token gives the token warning instead of the
        // premium dialog.
        dodor.binding.premiumSwitch.isChecked = false
        assertTrue(dodor.binding.premiumSwitch.isChecked)
        assertEquals(app.getString(R.string.warning_purchase_token_not_match), dialogText())
    }

    @Test
    fun subscriberSeesThePremiumListAndThePushedVideo() {
        val email = signUpAndIn("elofizeto", "Előfizető Edit")
        // a posted purchase token is refused: no store runs here to verify it
        assertEquals(400, Executor.userService.setSubscription(CardSubscription("2", "dodor_premium", "vasarlas-1", "rendeles-1", 1_715_000_000)).execute().code())
        // what a verified store purchase would do, set by the test alone: the backend knows the subscriber, the app stores it
        val backend = TestBackend.server
        val id = backend.users().first { it["email"].asString == email }["id"].asLong
        val videos = Backend::class.java.getDeclaredField("videos").apply { isAccessible = true }.get(backend)
        @Suppress("UNCHECKED_CAST")
        synchronized(videos) { (videos.javaClass.getDeclaredField("subscribers").apply { isAccessible = true }.get(videos) as MutableSet<Long>).add(id) }
        // The app-side flag is set as well. With it, the premium switch starts unchecked and the
        // pushed video opens.
        DashboardPreferences.setSubscription(app, true)

        val main = main("detailType" to "youtube", "detailId" to "301")
        // The pushed premium video starts the player on its own, so the test waits until an
        // activity is started.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals("ujbuda-premium-2", startedVideo(main))
        val dodor = main.currentFragment as YoutubeVideoDodorFragment
        assertTrue(!dodor.binding.premiumSwitch.isChecked)
        // Unchecked means the premium list, which has 3 rows here.
        dodor.binding.recyclerView.loaded(3).tap(0)
        assertEquals("ujbuda-premium-1", startedVideo(main))
        // back on the free list, paging goes on past its first page
        dodor.binding.premiumSwitch.isChecked = true
        dodor.binding.recyclerView.loaded(10).scrollBy(0, 3000)
        dodor.binding.recyclerView.loaded(12)
    }

    @Test
    fun tvTileWarnsOfTheDataUseThenPlaysTheLiveStream() {
        val main = openTile("streamTv")
        // The latest dialog is the data-use warning left open by openTile; its positive button
        // lets the TV screen open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertTrue(idleUntil { main.currentFragment is MunicipalityTvFragment })
        val player = ((main.currentFragment as MunicipalityTvFragment).binding.player as PlayerView).player!!
        // The player's current item must be the stream URL from the loaded config.
        assertEquals(ConfigDBHelper.configData.streamTv!!.url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // the stand-in's live playlist is loaded: a live window
        assertTrue(idleUntil(30_000) { player.isCurrentMediaItemLive })
    }

    /** The system starting the playback service that the radio screen asked for. */
    private fun radioService() =
        Robolectric.buildService(RadioService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

    @Test
    fun radioTileAndPushPlayAndStopTheStream() {
        val main = openTile("radio")
        val radio = main.currentFragment as RadioFragment
        // The radio screen shows the message from the config's radio entry.
        assertEquals(ConfigDBHelper.radio!!.message, radio.binding.message.text.toString())
        // The first tap asks for the playback service to start; radioService then creates the
        // service and delivers start id 1 to it.
        radio.binding.play.performClick()
        val service = radioService()
        assertTrue(idleUntil(10_000) { RadioService.state.value?.state == PlaybackStateCompat.STATE_PLAYING })
        // The service's last foreground notification must carry the radio title.
        assertEquals(app.getString(R.string.radio_title), shadowOf(service.get()).lastForegroundNotification.extras.getCharSequence("android.title").toString())
        // The second tap sends a stop intent. It is delivered by hand with start id 2, after which
        // the state is read as STOPPED at once, without waiting.
        radio.binding.play.performClick()
        val stop = shadowOf(app).nextStartedService
        assertEquals(RadioService.ACTION_STOP, stop.action)
        service.withIntent(stop).startCommand(0, 2)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, RadioService.state.value!!.state)

        // A push whose detailType is radio, with no detailId, opens the radio screen directly.
        assertTrue(main("detailType" to "radio").currentFragment is RadioFragment)
    }

    @Test
    fun radioStreamThatFailsShowsTheError() {
        ConfigDBHelper.radio = RadioStream("${TestBackend.server.baseUrl()}radio/nincs-adas.wav", null, null)
        val main = openTile("radio")
        val radio = main.currentFragment as RadioFragment
        radio.binding.play.performClick()
        radioService()
        // The error view must appear within 10_000 and show the no-connection message.
        assertTrue(idleUntil(10_000) { radio.binding.error.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.radio_error_no_connection), radio.binding.error.text.toString())
    }
}
