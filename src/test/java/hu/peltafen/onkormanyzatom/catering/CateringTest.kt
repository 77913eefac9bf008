/*
 * Drives the public catering feedback screens and the AI chat through real activities and
 * fragments, with requests answered by the test backend. Each test signs in through the auth
 * service, loads the config, then opens a dashboard tile with openTile, and reaches the feedback
 * list with feedbacks() and the send form with form(). Screens are checked through their shadows:
 * dialogs via ShadowDialog, started activities and results via shadowOf, and list contents via
 * rows(). Failures are simulated by adding path patterns to backend.down, and tearDown clears them
 * and logs out so the next test starts from the same state.
 */
package hu.peltafen.onkormanyzatom.catering

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.messages.MessageInput
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Screens
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.chat_gpt.ChatGptFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.public_catering.PublicCateringFragment
import hu.peltafen.onkormanyzatom.view.public_catering.chat.FeedbackChatActivity
import hu.peltafen.onkormanyzatom.view.public_catering.feedbacks.PublicCateringFeedbacksFragment
import hu.peltafen.onkormanyzatom.view.public_catering.send_feedback.PublicCateringSendFeedbackActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Public catering feedback and the AI chat from the dashboard tiles,
 * against the backend stand-in, signed in as the seed's etkezes.lakos (whose feedback threads it holds).
 */
@RunWith(RobolectricTestRunner::class)
class CateringTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started once for each test-class instance; the patterns in its down list make matching
     * requests fail.
     */
    private val backend = TestBackend.start()

    @Before
    fun signIn() {
        // Signs in with a synchronous call; body()!! throws if the sign-in returns no body, which
        // stops the test before any screen is opened.
        UserDBHelper.onLoggedIn(Executor.authService.emailSignin(EmailSigninParams("teszt", "etkezes.lakos@ujbuda.example", "Jelszo123")).execute().body()!!)
        // openTile picks tiles from ConfigDBHelper.visibleModules, so a config has to be in place
        // before any test opens a tile.
        loadConfig()
    }

    @After
    fun tearDown() {
        // Clears the failing paths a test registered, then logs out, so a test that broke a
        // request or logged out does not affect the next one.
        backend.down.clear()
        UserDBHelper.logOut()
    }

    /**
     * Yields null when there is no dialog, when the latest one is no longer showing, or when it
     * has no message view; tests compare it with string resources or only check it is non-null.
     */
    private val dialogText get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString()

    /**
     * Works on the most recent dialog only; with no dialog at all, the view lookup throws.
     */
    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Unlike dialogText, this does not check isShowing, so it stays true after the success dialog
     * is dismissed.
     */
    private val successShown get() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == app.getString(R.string.public_catering_feedback_success_title)

    /** Types [text] into a chat input and taps its send button. */
    private fun MessageInput.send(text: String) = inputEditText.setText(text).also { getChildAt(1).performClick() }

    /** MainActivity with the dashboard tile of [type] tapped. */
    private fun openTile(type: String): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == type })
        // Waits until the dashboard has been replaced by the module's screen. The first{} call
        // above throws if no visible module has the given type.
        idleUntil { main.currentFragment !is DashboardFragment }
    }

    /** The catering tile, then "my feedback": the list fragment. */
    private fun feedbacks(): Pair<MainActivity, PublicCateringFeedbacksFragment> {
        val main = openTile("feedback")
        (main.currentFragment as PublicCateringFragment).binding.sendFeedback.performClick()
        // The tap navigates asynchronously, so the test waits for the list fragment and fails here
        // if it never becomes current.
        assertTrue(idleUntil { main.currentFragment is PublicCateringFeedbacksFragment })
        return main to main.currentFragment as PublicCateringFeedbacksFragment
    }

    /** The texts of a list's rows, top to bottom. */
    private fun RecyclerView.rows(): List<String> {
        // RecyclerView only creates its child rows during layout, so without this childCount would
        // be 0. The 6000-pixel height limits how many rows get bound.
        measure(0, 0); layout(0, 0, 1080, 6000)
        // Each row is flattened to its TextView texts joined with " | ". For example, a row
        // holding "A" and "B" gives "A | B", so substringBefore(" | ") yields the row's first
        // text.
        return (0 until childCount).map { texts(getChildAt(it)).joinToString(" | ") }
    }

    /**
     * Walks the view tree depth-first, so the texts come out in child order. Views that are
     * neither TextViews nor groups, such as images, add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The send form started from the list, with a photo picked and the config's choices loaded. */
    private fun form(main: MainActivity, list: PublicCateringFeedbacksFragment): PublicCateringSendFeedbackActivity {
        list.binding.sendFeedback.performClick()
        // The form is the activity that main started next, cast to its type.
        val form = Screens.next(main) as PublicCateringSendFeedbackActivity
        // The institution choices arrive asynchronously; the test waits until the spinner holds
        // exactly the two entries the test data offers.
        assertTrue(idleUntil { form.binding.institutionAddress.adapter?.count == 2 })
        // Tapping the chooser starts an activity for a result, which the next lines answer in
        // place of a picker.
        form.binding.chooserContainer.performClick()
        // The file's contents do not matter; it only has to exist, as the failed-send test later
        // checks exists() on the picked image.
        val photo = File(app.cacheDir, "leves.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Returns RESULT_OK with the file's Uri to the form, using the intent of the activity it
        // just started for a result, so the form handles it as a picked photo.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return form
    }

    @Test
    fun myFeedbackOpensItsThreadWhereAReplyIsPosted() {
        val (main, list) = feedbacks()
        // The list loads asynchronously; at least two items are expected from the signed-in user's
        // seeded threads.
        assertTrue(idleUntil { (list.binding.recyclerView.adapter?.itemCount ?: 0) >= 2 })
        assertTrue(list.binding.recyclerView.rows().any { it.contains("Panasz") && it.contains("Bikás Park Óvoda") })
        // This works only because rows() on the line above laid the list out; otherwise
        // findViewHolderForAdapterPosition returns null and the !! throws. The position is looked
        // up by id, so the test does not depend on list order.
        list.binding.recyclerView.findViewHolderForAdapterPosition(list.adapter.currentList.indexOfFirst { it.id == 1 })!!.itemView.performClick()
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val chat = Screens.next(main) as FeedbackChatActivity
        // The thread opens with the reply that is already stored for feedback 1.
        assertTrue(chat.binding.messagesList.rows().any { it.contains("Köszönjük, utánajárunk.") })
        chat.binding.input.send("Ma is hideg volt.")
        // This is checked without waiting, so the sent message must appear at once as the first
        // row, before the server has answered.
        assertEquals("Ma is hideg volt.", chat.binding.messagesList.rows().first().substringBefore(" | "))
        // The server side is polled until thread 1 holds the new message, which shows the post
        // actually reached the backend.
        assertTrue(idleUntil { Executor.publicCateringService.getPublicCateringBy(1).execute().body()!!.chats!!.any { it.message == "Ma is hideg volt." } })
    }

    @Test
    fun feedbackWithAPickedPhotoIsSentAndListed() {
        val (main, list) = feedbacks()
        val form = form(main, list)
        form.binding.description.setText("Sótlan volt a főzelék.")
        form.binding.email.setText("etkezes.lakos@ujbuda.example")
        form.binding.send.performClick()
        // Sending runs asynchronously; the success title appears only after the backend accepts
        // the feedback.
        assertTrue(idleUntil { successShown })
        clickDialog(R.id.positive)
        // Confirming the success dialog closes the form.
        assertTrue(idleUntil { form.isFinishing })
        // Robolectric does not pass results between activities by itself, so the form's result
        // code is handed to main explicitly, with the form's intent matching the original request.
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, null)
        // The type was never set, so "Dicséret" comes from the form's default choice, and the
        // institution is the first of the two loaded addresses. A null modified counts as 0 and
        // fails the check.
        assertTrue(idleUntil { list.adapter.currentList.any { it.type == "Dicséret" && it.institution == "Bikás Park Óvoda, 1117 Budapest, Bikás park 1." && (it.modified ?: 0) > 1714090000 } })
        // The newly sent feedback is the first item of the refreshed list, and the backend stored
        // exactly one image for it: the picked photo.
        assertEquals(1, Executor.publicCateringService.getPublicCateringBy(list.adapter.currentList.first().id).execute().body()!!.images!!.size)
    }

    @Test
    fun anEmptyDescriptionIsAskedForAndAFailedSendIsReported() {
        val (main, list) = feedbacks()
        val form = form(main, list)
        form.binding.send.performClick()
        // The empty-description check happens before any request, so the dialog is already showing
        // without waiting.
        assertEquals(app.getString(R.string.send_feedback_empty_description), dialogText)
        clickDialog(R.id.positive)
        form.binding.description.setText("Nem küldhető.")
        form.binding.email.setText("etkezes.lakos@ujbuda.example")
        // Every request path ending in /feedbacks now fails, so the next send gets an error.
        backend.down.add(".*/feedbacks")
        form.binding.send.performClick()
        assertTrue(idleUntil { dialogText == app.getString(R.string.send_feedback_error2) })
        // After the failure, the progress indicator is hidden and the send button is enabled
        // again, so the user can retry from the same open form.
        assertEquals(View.GONE, form.binding.progress.visibility)
        assertTrue(form.binding.send.isEnabled)
        assertFalse(form.isFinishing)
        // the picked photo is still there for a retry after the screen turns
        form.recreate()
        // Because of &&, the photo check runs only once the old instance is destroyed. single()
        // also requires exactly one picked image.
        assertTrue(idleUntil { form.isDestroyed } && form.viewModel.images.value!!.single().exists())
    }

    @Test
    fun aGuestWithoutAnEmailIsAskedOnceThenSendsAsAGuest() {
        // Logging out before any screen opens means the form has no signed-in user, and with no
        // email typed the guest path is taken.
        UserDBHelper.logOut()
        val (main, list) = feedbacks()
        val form = form(main, list)
        form.binding.description.setText("Vendégként küldöm.")
        form.binding.send.performClick()
        assertEquals(app.getString(R.string.public_catering_feedback_mail_approve_message), dialogText)
        // The negative button sends the feedback as a guest instead of asking for an email.
        clickDialog(R.id.negative)
        assertTrue(idleUntil { successShown })
        // The form's result is already RESULT_OK while the success dialog is still showing.
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun aiChatAnswersAndAFailureStopsTheTypingIndicator() {
        val main = openTile("chatgpt")
        val chat = main.currentFragment as ChatGptFragment
        chat.binding.input.send("Mikor van ügyfélfogadás?")
        // The reply is shown as the first row, above the question.
        assertTrue(idleUntil { chat.binding.messagesList.rows().first().startsWith("Az ügyfélszolgálat hétfőn") })
        // Every request under /openai/ now fails, so the second question gets no answer.
        backend.down.add("/openai/.*")
        chat.binding.input.send("És szombaton?")
        assertTrue(idleUntil { dialogText != null })
        // The error has to switch the typing indicator off, or it would keep running after the
        // failed request.
        assertFalse(chat.isIndicatorRun)
        // The question remains the first row, so no reply row was added above it.
        assertEquals("És szombaton?", chat.binding.messagesList.rows().first().substringBefore(" | "))
    }
}
