package hu.peltafen.onkormanyzatom

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.peltafen.onkormanyzatom.view.dialog.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ZzH8ProbeTest {
    @Test
    fun probe() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        a.setTheme(R.style.AppTheme)
        var done = 0
        val m = showMessageDialog(a, R.string.warning, R.string.error_no_connection) { done++ }
        assertEquals(a.getString(R.string.warning), m.findViewById<TextView>(R.id.title).text)
        m.findViewById<TextView>(R.id.positive).performClick()
        assertEquals(1, done); assertFalse(m.isShowing)
        val reactions = mutableListOf<DialogReaction>()
        val d = showActionDialog(a, null, "Biztos?", null, null) { reactions += it }
        d.findViewById<TextView>(R.id.negative).performClick()
        val d2 = showShouldBeLoggedInDialog(a) { reactions += it }
        assertEquals(a.getString(R.string.dialog_should_be_logged_in_log_in), d2.findViewById<TextView>(R.id.positive).text)
        d2.findViewById<TextView>(R.id.positive).performClick()
        assertEquals(listOf(DialogReaction.NEGATIVE, DialogReaction.POSITIVE), reactions)
        getProgressDialog(a, "x").apply { show(); assertEquals("x", findViewById<TextView>(R.id.message).text) }
        showDatePickerDialog(a, 0L) {}
        var applied = false
        a.showReportOnlyLocalDialog(47.5, 19.0) { applied = true }.apply { findViewById<TextView>(R.id.ok).performClick() }
        assertTrue(applied)
        a.showRedeemDiscountDialog("Bolt", 3) {}.apply { assertEquals("3", findViewById<TextView>(R.id.counter).text) }
        showDownloadProgress(a) { reactions += it }; updateProgress("1 MB"); hideProgress()
        var thanks = false
        showThankYouDialog(a) { thanks = true }
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(thanks)
        showNetworkErrorDialog(a, java.io.IOException())
    }
}
