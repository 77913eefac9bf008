/*
 * Drives the questionnaire screens under Robolectric as a signed-in user. Each test builds
 * MainActivity or QuestionnaireActivity directly, then polls with idleUntil until asynchronous
 * loading has produced views before acting on the pager's current page. The helper extensions find
 * the item view of the current page and collect its CheckView options or TextView texts
 * depth-first, so tests pick answers by their position in layout order. Robolectric records
 * activities started for a result instead of launching them, so a test reads the recorded intent,
 * builds the next activity from it, and hands the result back with receiveResult.
 */
package hu.peltafen.onkormanyzatom.questionnaires

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckView
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireActivity
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireCompletedContract
import hu.peltafen.onkormanyzatom.view.questionnaires.QuestionnairesFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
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
import org.robolectric.shadows.ShadowToast

/** Questionnaires, signed in as an own account. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest {
    /**
     * The Robolectric application, used as the Context for intents and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one starts signed in with the config loaded; openList reads
     * ConfigDBHelper.visibleModules afterwards.
     */
    @Before
    fun signIn() {
        signUpAndIn("kerdoiv", "Kérdőív Kitöltő")
        loadConfig()
    }

    /**
     * Runs after every test, so the signed-in state does not carry over into the next one.
     */
    @After
    fun logOut() { UserDBHelper.logOut() }

    /** MainActivity with the questionnaires tile opened, or the questionnaire of a push ([detailId]). */
    private fun openList(detailId: Long? = null): MainActivity {
        val intent = Intent(app, MainActivity::class.java)
        // The id is put as a String ("$it"), so detailId 1 becomes the extra "1"; with these
        // extras the dashboard step below is skipped.
        detailId?.let { intent.putExtra("detailType", "questionnaire").putExtra("detailId", "$it") }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Without a push the dashboard appears first; first throws if no visible module has the
        // QUESTIONNAIRES type.
        if (detailId == null) {
            assertTrue(idleUntil { main.currentFragment is DashboardFragment })
            (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == MenuModule.QUESTIONNAIRES.type })
        }
        // Both paths must end on QuestionnairesFragment; the result of idleUntil is asserted, so a
        // screen that never appears fails here.
        assertTrue(idleUntil { main.currentFragment is QuestionnairesFragment })
        return main
    }

    /** Taps questionnaire 1 in the list: it is loaded and opened in its screen, which MainActivity started. */
    private fun MainActivity.tapFirst(): Pair<Intent, QuestionnaireActivity> {
        val list = currentFragment as QuestionnairesFragment
        // Waits for the list to fill; single on the next line throws unless exactly one item has
        // id 1.
        assertTrue(idleUntil { list.adapter.itemCount > 0 })
        list.onItemClick(list.adapter.currentList.single { it.id == 1L })
        // Polls for the recorded startActivityForResult and builds QuestionnaireActivity from that
        // same intent; the intent is returned so the caller can later deliver the result to
        // MainActivity.
        assertTrue(idleUntil { shadowOf(this).peekNextStartedActivityForResult() != null })
        val intent = shadowOf(this).nextStartedActivityForResult.intent
        // The screen counts as loaded once the adapter has more than one page; this wait is not
        // asserted, so a slow load shows up at the first page access.
        return intent to Robolectric.buildActivity(QuestionnaireActivity::class.java, intent).setup().get().also { a -> idleUntil { a.adapter.itemCount > 1 } }
    }

    /**
     * Opens a questionnaire without the list, using the intent the contract builds for q, and
     * waits for pages as tapFirst does.
     */
    private fun open(q: Questionnaire) = Robolectric.buildActivity(QuestionnaireActivity::class.java,
        QuestionnaireCompletedContract().createIntent(app, q)).setup().get().also { a -> idleUntil { a.adapter.itemCount > 1 } }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the current page is that
     * RecyclerView's view holder at currentItem; the wait covers a holder that is not laid out
     * yet.
     */
    private fun QuestionnaireActivity.page(): View {
        val rv = binding.viewPager.getChildAt(0) as RecyclerView
        idleUntil { rv.findViewHolderForAdapterPosition(binding.viewPager.currentItem) != null }
        return rv.findViewHolderForAdapterPosition(binding.viewPager.currentItem)!!.itemView
    }

    /**
     * Idles with a condition that is never true, only to let the page change settle before the
     * next step.
     */
    private fun QuestionnaireActivity.next() { binding.next.performClick(); idleUntil(300) { false } }

    /**
     * Depth-first over the tree, so options come in layout order: index 1 is the second CheckView
     * on the page.
     */
    private fun View.options(): List<CheckView> = when (this) {
        is CheckView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).options() }
        else -> emptyList()
    }

    /**
     * Collects texts depth-first; EditText and Button extend TextView, so their texts are included
     * too.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * From the tile: a questionnaire of the list page by page with every answer type, sent;
     * the list reloads, and the questionnaire then opens with its results.
     */
    @Test
    fun tileFillsSendsAndShowsResults() {
        val main = openList()
        val (intent, a) = main.tapFirst()
        a.next() // the questionnaire's page -> the group page
        // The texts of the group page are compared as an ordered list, so their layout order
        // matters.
        assertEquals(listOf("Kérdéscsoport", "Közlekedés", "Hogyan közlekedik a kerületben?"), a.page().texts())
        a.next()
        a.page().options()[1].performClick() // radio: "Hetente"
        a.next()
        a.page().options().let { it[0].performClick(); it[2].performClick() } // check boxes
        a.next()
        a.page().findViewById<SeekBar>(R.id.slider).progress = 6 // 1..10 -> 7
        a.next(); a.next() // slider -> group page -> image radio
        // Picks the first option of the image radio question.
        a.page().options()[0].performClick()
        a.next()
        a.page().options()[2].performClick() // image check box
        a.next()
        // The free-text answer on the last page, typed before paging back.
        a.page().findViewById<EditText>(R.id.input).setText("Több pad kellene.")
        repeat(4) { a.binding.previous.performClick(); idleUntil(300) { false } } // back to the slider, shown again
        // Checks the slider answer after paging away and back, so a page rebuilt without the
        // stored value fails here.
        assertEquals("7", a.page().findViewById<TextView>(R.id.value).text.toString())
        // Four nexts return to the text page, and the fifth next below is then on the last page.
        repeat(4) { a.next() }
        a.next() // the last page sends
        // Sending sets RESULT_OK on the activity, and a dialog is expected to be showing
        // afterwards.
        idleUntil { shadowOf(a).resultCode == Activity.RESULT_OK }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Delivers the result to MainActivity by hand with the intent from tapFirst, which makes
        // the list reload.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        val list = main.currentFragment as QuestionnairesFragment
        // singleOrNull keeps the wait going until the list holds exactly one questionnaire and it
        // is flagged isResult.
        assertTrue(idleUntil { list.adapter.currentList.singleOrNull()?.isResult == true })
        val r = main.tapFirst().second
        assertTrue(r.questionnaire.isResult)
        // Two nexts reach the radio question, as on the fill path.
        r.next(); r.next()
        val radio = r.page().options()
        // Only the second option, the one answered earlier, is checked.
        assertEquals(listOf(false, true, false), radio.map { it.checked })
        // containsAll ignores order and the other texts on the result page.
        assertTrue(r.page().texts().containsAll(listOf("Hetente", "100%", "0%")))
        r.next(); r.next()
        // The results show the slider's 7 in display_value, and the slider is disabled so the
        // answer cannot change.
        assertEquals("7", r.page().findViewById<TextView>(R.id.display_value).text.toString())
        assertFalse(r.page().findViewById<SeekBar>(R.id.slider).isEnabled)
    }

    /** A guest who opens the questionnaire of a push is asked to log in; yes leads to the start screen. */
    @Test
    fun aGuestIsAskedToLogIn() {
        // @Before has signed in, so logging out here makes this test run as a guest.
        UserDBHelper.logOut()
        val main = openList(detailId = 1)
        // The dialog's positive button is the yes answer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The first nextStartedActivity call consumed StartActivity, so null here means nothing
        // else was started.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** Next on an unanswered mandatory question stays on it and tells why; nothing is sent. */
    @Test
    fun mandatoryQuestionBlocksNext() {
        // Built directly, without the list, for questionnaire id 1.
        val a = open(Questionnaire(1, "Közlekedés és zöldterületek", null, null, true, null, "open"))
        a.next(); a.next(); a.next()
        // Page 0 is the questionnaire page, 1 the group page, 2 the radio question; the third next
        // was refused there because nothing was chosen.
        assertEquals(2, a.binding.viewPager.currentItem)
        assertEquals(app.getString(R.string.questionnaire_question_is_mandatory), ShadowToast.getTextOfLatestToast())
        a.page().options()[0].performClick()
        a.next()
        // After an option is chosen, the same next moves on to page 3.
        assertEquals(3, a.binding.viewPager.currentItem)
        // the back arrow asks before the answers are dropped
        a.binding.back.performClick()
        assertFalse(a.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Questions that cannot be loaded end in the error dialog, which closes the screen. */
    @Test
    fun loadErrorClosesTheScreen() {
        // Id 99 is expected to fail loading, so the test waits for the error dialog and not for
        // pages.
        val a = Robolectric.buildActivity(QuestionnaireActivity::class.java,
            QuestionnaireCompletedContract().createIntent(app, Questionnaire(99, "?", null, null, true, null, "open"))).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // No pages were added after the failed load.
        assertEquals(0, a.adapter.itemCount)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        // Lets the dialog's dismissal and the finish run before the check.
        idleUntil(300) { false }
        assertTrue(a.isFinishing)
    }
}
