package hu.peltafen.onkormanyzatom.discounts

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.discount_detail.DiscountDetailActivity
import hu.peltafen.onkormanyzatom.view.discounts.DiscountRedeemContract
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningActivity
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningContract
import hu.peltafen.onkormanyzatom.view.splash.SplashViewModel
import java.net.URL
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
 * Discounts, promo codes and the city card (content-J7 … J10) against the backend stand-in, signed in as an own account.
 * The tests of the screens that MainActivity hosts (list, promo code, city card) come with MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class DiscountsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.start()

    @Before
    fun signIn() = signIn(631152000)

    private fun signIn(birthDate: Long?) {
        val email = "kedvezmeny${System.nanoTime()}@teszt.hu"
        Executor.authService.emailSignup(EmailSignupParams("Kedvezmény Kata", email, "Jelszo123", birthDate)).execute()
        URL("${backend.baseUrl()}api/v2.4/auth/verify-email?email=$email").readBytes()
        UserDBHelper.onLoggedIn(Executor.authService.emailSignin(EmailSigninParams("teszt", email, "Jelszo123")).execute().body()!!)
        var loaded = false
        SplashViewModel().getConfig(ImageProvider.getParentDir(app), app.filesDir) { loaded = it.isSuccess }
        assertTrue(idleUntil { loaded })
    }

    private fun detail(id: Long) = Robolectric.buildActivity(DiscountDetailActivity::class.java,
        DiscountRedeemContract().createIntent(app, Executor.discountService.getDiscountBy(id).execute().body()!!)).setup().get()

    /** The message of the dialog on screen. */
    private val dialogText get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString()

    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** The screen started for a result is the scanning screen with [message]; it reads [codes]. */
    private fun Activity.scan(message: Int, vararg codes: String) {
        val started = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(BottomMsgQRScanningActivity::class.java.name, started.component!!.className)
        assertEquals(getString(message), started.getStringExtra("extra_message"))
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("qr_codes", arrayOf(*codes)))
    }

    @Test
    fun redeemAtThePartnerByScanningItsQrCode() {
        val detail = detail(401)
        // the partner's phone opens the dialer
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+36 1 123 4501"))
        val dialer = ComponentName("dialer", "Dialer")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        detail.binding.phone.performClick()
        assertEquals(dial.data, shadowOf(detail).nextStartedActivity.data)

        detail.binding.redeemBtn.performClick()
        detail.scan(R.string.discounts_qr_scanning_message, "VK-PARTNER-101")
        clickDialog(R.id.positive)
        assertTrue(idleUntil { dialogText == app.getString(R.string.discounts_redeem_success) })
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        clickDialog(R.id.positive)
        assertTrue(idleUntil { detail.isFinishing })
        assertTrue(Executor.discountService.getDiscountBy(401).execute().body()!!.used)
    }

    @Test
    fun anotherPartnersQrCodeIsRefused() {
        val detail = detail(402)
        detail.binding.redeemBtn.performClick()
        detail.scan(R.string.discounts_qr_scanning_message, "VK-PARTNER-101")
        clickDialog(R.id.positive)
        assertTrue(idleUntil { dialogText == app.getString(R.string.error_failed_request) })
        assertFalse(detail.isFinishing)
        assertFalse(Executor.discountService.getDiscountBy(402).execute().body()!!.used)
    }

    @Test
    fun scannerWithoutTheCameraClosesWithoutACode() {
        val scanner = Robolectric.buildActivity(BottomMsgQRScanningActivity::class.java,
            BottomMsgQRScanningContract().createIntent(app, bundleOf("extra_message" to "Olvassa be!"))).setup().get()
        assertEquals("Olvassa be!", scanner.binding.message.text.toString())
        val asked = shadowOf(scanner).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.explorer_camera_rationale), dialogText)
        clickDialog(R.id.positive)
        assertTrue(idleUntil { scanner.isFinishing })
        assertEquals(null, BottomMsgQRScanningContract().parseResult(shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent))
    }
}
