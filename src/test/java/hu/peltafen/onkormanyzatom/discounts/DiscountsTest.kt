/*
 * Drives the discount list, discount detail, promo code, QR scanner and city card screens under
 * Robolectric against TestBackend, with every test signed in with a birth date. Helpers read the
 * row ids from the list adapter and build a DiscountDetailActivity from a discount fetched through
 * Executor.discountService. Other helpers read or click the latest dialog and answer a scanning
 * screen started for a result with the given QR codes. Most tests then check both the screen and
 * the backend state fetched again through Executor, such as a discount's used flag or a city
 * card's discountUsed and userContributed flags.
 */
package hu.peltafen.onkormanyzatom.discounts

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.data.service.CityCardQrParams
import hu.peltafen.onkormanyzatom.data.service.DiscountRedemptionParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.openModule
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.city_card.CityCardFragment
import hu.peltafen.onkormanyzatom.view.city_card_redeem.CityCardRedeemFragment
import hu.peltafen.onkormanyzatom.view.discount_detail.DiscountDetailActivity
import hu.peltafen.onkormanyzatom.view.discount_promo_code.DiscountPromoCodeFragment
import hu.peltafen.onkormanyzatom.view.discounts.DiscountRedeemContract
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsAdapter
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsFragment
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsViewModel
import hu.peltafen.onkormanyzatom.view.edit_profile.EditProfileFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningActivity
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningContract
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
import java.lang.reflect.Proxy

/** Discounts, promo codes and the city card against the backend stand-in, signed in as an own account. */
@RunWith(RobolectricTestRunner::class)
class DiscountsTest {
    /**
     * The application is used for resources, intents and the package manager shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.start()

    @Before
    fun signIn() = signIn(631152000)

    private fun signIn(birthDate: Long?) {
        // Signs up and in with the given birth date; loadConfig is called only after that.
        signUpAndIn("kedvezmeny", "Kedvezmény Kata", birthDate)
        loadConfig()
    }

    /** The discounts tile, once the list has come. */
    private fun openDiscounts() = openModule(31).also { act -> assertTrue(idleUntil { act.discounts().isNotEmpty() }) }

    /** The ids of the discount list's rows (Discount.REDEEMED.id for the "redeemed" header). */
    private fun MainActivity.discounts(): List<Long> =
        ((currentFragment as? DiscountsFragment)?.binding?.recyclerView?.adapter as? DiscountsAdapter)?.currentList?.map { it.id } ?: emptyList()

    /**
     * Fetches the discount synchronously and starts the detail screen with the intent
     * DiscountRedeemContract builds, bypassing the list; the !! fails the test if the backend
     * returns no body for that id.
     */
    private fun detail(id: Long) = Robolectric.buildActivity(DiscountDetailActivity::class.java,
        DiscountRedeemContract().createIntent(app, Executor.discountService.getDiscountBy(id).execute().body()!!)).setup().get()

    /** The message of the dialog on screen. */
    private val dialogText get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString()

    /**
     * Clicks the view with this id in the most recent dialog, whether or not that dialog is still
     * showing.
     */
    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** The screen started for a result is the scanning screen with [message]; it reads [codes]. */
    private fun Activity.scan(message: Int, vararg codes: String) {
        // Taking the next activity started for a result consumes that record, so each scan call
        // matches exactly one tap that opened the scanner.
        val started = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(BottomMsgQRScanningActivity::class.java.name, started.component!!.className)
        assertEquals(getString(message), started.getStringExtra("extra_message"))
        // Answers with RESULT_OK and the codes as a String array under "qr_codes", passed back to
        // the activity that started the scanner.
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("qr_codes", arrayOf(*codes)))
    }

    @Test
    fun myDiscountsUnusedFirstThenTheRedeemedOnes() {
        // Redeeming 401 first makes it used, so it must be listed after the REDEEMED header while
        // the unused 402 and 403 stay in front.
        Executor.discountService.redeem(401, DiscountRedemptionParams("VK-PARTNER-101")).execute()
        val act = openDiscounts()
        assertEquals(listOf(402L, 403L, Discount.REDEEMED.id, 401L), act.discounts())
        // a row opens its discount; a redemption there reloads the list
        (act.currentFragment as DiscountsFragment).binding.recyclerView.getChildAt(0).performClick()
        // The row click starts the detail for a result asynchronously, so the test waits until a
        // start has been recorded.
        assertTrue(idleUntil { shadowOf(act).peekNextStartedActivityForResult() != null })
        val started = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals(402L, started.getParcelableExtra<Discount>("discount")!!.id)
        // Redeems 402 on the backend and then returns RESULT_OK. The list is reloaded, and 402
        // moves behind the header after 401: [403, REDEEMED, 401, 402].
        Executor.discountService.redeem(402, DiscountRedemptionParams("VK-PARTNER-103")).execute()
        shadowOf(act).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(idleUntil { act.discounts() == listOf(403L, Discount.REDEEMED.id, 401L, 402L) })
    }

    @Test
    fun withoutBirthDateTheTileLeadsToTheProfile() {
        // Signs in again through signUpAndIn, this time with no birth date.
        signIn(null)
        val act = openModule(31)
        // Without a birth date, the tile shows this dialog instead of the list, and its positive
        // button leads to EditProfileFragment.
        assertEquals(app.getString(R.string.discounts_birth_dialog), dialogText)
        clickDialog(R.id.positive)
        assertTrue(idleUntil { act.currentFragment is EditProfileFragment })
    }

    @Test
    fun redeemAtThePartnerByScanningItsQrCode() {
        val detail = detail(401)
        // the partner's phone opens the dialer
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+36 1 123 4501"))
        val dialer = ComponentName("dialer", "Dialer")
        // Registering an activity with an ACTION_DIAL filter for the tel scheme gives the phone
        // tap an activity to start.
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        detail.binding.phone.performClick()
        // Only the data URI is compared, which must equal the tel URI parsed above.
        assertEquals(dial.data, shadowOf(detail).nextStartedActivity.data)

        detail.binding.redeemBtn.performClick()
        // The redeem button opens the scanner with this message; answering with partner code 101
        // and confirming the dialog redeems discount 401.
        detail.scan(R.string.discounts_qr_scanning_message, "VK-PARTNER-101")
        clickDialog(R.id.positive)
        assertTrue(idleUntil { dialogText == app.getString(R.string.discounts_redeem_success) })
        // RESULT_OK is set before the screen finishes, which is what makes the list reload its
        // rows in the first test.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        clickDialog(R.id.positive)
        assertTrue(idleUntil { detail.isFinishing })
        // The backend now reports 401 as used.
        assertTrue(Executor.discountService.getDiscountBy(401).execute().body()!!.used)
    }

    @Test
    fun anotherPartnersQrCodeIsRefused() {
        val detail = detail(402)
        detail.binding.redeemBtn.performClick()
        // Partner code 101 is the one accepted for 401, but here it is refused for 402: the
        // failed-request dialog shows, the screen stays open, and 402 stays unused.
        detail.scan(R.string.discounts_qr_scanning_message, "VK-PARTNER-101")
        clickDialog(R.id.positive)
        assertTrue(idleUntil { dialogText == app.getString(R.string.error_failed_request) })
        assertFalse(detail.isFinishing)
        assertFalse(Executor.discountService.getDiscountBy(402).execute().body()!!.used)
    }

    @Test
    fun aDescriptionLinkThatNoAppOpensGivesAMessage() {
        val detail = detail(403)
        // checkActivities(true) makes starting an intent that no activity resolves throw, so the
        // mailto link has no handler.
        shadowOf(app).checkActivities(true)
        // The proxy implements WebResourceRequest and answers only getUrl, with the mailto URI;
        // every other method returns null.
        val tap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse("mailto:info@partner.example") else null
        } as WebResourceRequest
        // Calls the description WebView's client directly; the failed start must turn into the
        // cannot-open-URL dialog.
        detail.binding.descriptionWv.webViewClient.shouldOverrideUrlLoading(detail.binding.descriptionWv, tap)
        assertEquals(app.getString(R.string.error_message_cannot_open_url), dialogText)
    }

    @Test
    fun scannerWithoutTheCameraClosesWithoutACode() {
        // Builds the scanner with the contract's intent, whose bundle carries the message shown
        // above the camera view.
        val scanner = Robolectric.buildActivity(BottomMsgQRScanningActivity::class.java,
            BottomMsgQRScanningContract().createIntent(app, bundleOf("extra_message" to "Olvassa be!"))).setup().get()
        assertEquals("Olvassa be!", scanner.binding.message.text.toString())
        // On setup the scanner asks only for CAMERA; the test answers with the recorded request
        // code and a denial.
        val asked = shadowOf(scanner).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.explorer_camera_rationale), dialogText)
        clickDialog(R.id.positive)
        assertTrue(idleUntil { scanner.isFinishing })
        // The scanner closes after the denial, and parseResult maps its result to null, meaning no
        // codes were read.
        assertEquals(null, BottomMsgQRScanningContract().parseResult(shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent))
    }

    @Test
    fun expiredSessionIsRenewedWhenADiscountOpens() {
        val act = openDiscounts()
        // The access tokens are expired on the backend after the list has loaded; opening discount
        // 403 must still reach its detail screen.
        backend.expireAccessTokens()
        (act.currentFragment as DiscountsFragment).getDetailById(403)
        assertTrue(idleUntil { shadowOf(act).peekNextStartedActivityForResult() != null })
        assertEquals(403L, shadowOf(act).nextStartedActivityForResult.intent.getParcelableExtra<Discount>("discount")!!.id)
    }

    @Test
    fun promoCodeAddsItsDiscountAndAnEmptyOneIsRefused() {
        val act = openDiscounts()
        (act.currentFragment as DiscountsFragment).binding.promoCodeBtn.performClick()
        assertTrue(idleUntil { act.currentFragment is DiscountPromoCodeFragment })
        val promo = act.currentFragment as DiscountPromoCodeFragment
        // With the promo code field empty, redeeming shows the failed-request dialog.
        promo.binding.redeemBtn.performClick()
        assertTrue(idleUntil { dialogText == app.getString(R.string.error_failed_request) })
        clickDialog(R.id.positive)

        // The code KAVE-AJANDEK adds discount 404.
        promo.binding.promoCode.setText("KAVE-AJANDEK")
        promo.binding.redeemBtn.performClick()
        assertTrue(idleUntil { dialogText == app.getString(R.string.discounts_promo_code_redeem_success_msg) })
        // the list is fetched anew meanwhile (a return before it has come keeps the old list)
        assertTrue(idleUntil { ViewModelProvider(act)[DiscountsViewModel::class.java].getDiscounts().value?.getOrNull()?.any { it.id == 404L } == true })
        clickDialog(R.id.positive)
        // After the dialog is dismissed, 404 is in the displayed list.
        assertTrue(idleUntil { 404L in act.discounts() })
    }

    @Test
    fun cityCardRedeemGivesAPromoCodeAndTheMapShowsIt() {
        // The test expects tile 11 to open CityCardFragment.
        val act = openModule(11)
        assertTrue(idleUntil { act.currentFragment is CityCardFragment })
        (act.currentFragment as CityCardFragment).binding.cardRedeem.performClick()
        act.scan(R.string.club_card_scanning_desc, "VK-PARTNER-101")
        // consent to the data use, then the partner's offer
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_dialog_detail) != null })
        clickDialog(R.id.positive)
        assertTrue(idleUntil { act.currentFragment is CityCardRedeemFragment })
        val redeem = act.currentFragment as CityCardRedeemFragment
        // The offer text shown is the one the backend serves for partner 101.
        assertEquals("10% kedvezmény", redeem.binding.discountText.text.toString())
        redeem.binding.redeem.performClick()
        // A counter dialog showing "1" comes up; its ok button leads to a dialog whose message is
        // the promo code.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.counter)?.text == "1" })
        clickDialog(R.id.ok)
        assertTrue(idleUntil { dialogText == "KAVE-AJANDEK" })
        clickDialog(R.id.positive)
        assertTrue(idleUntil { act.currentFragment is CityCardFragment })
        // The backend's city card 101 is now marked both discountUsed and userContributed.
        val place = Executor.smartMapService.getCityCards().execute().body()!!.single { it.id == 101L }
        assertEquals(true, place.discountUsed)
        assertEquals(true, place.userContributed)
    }

    @Test
    fun unknownQrCodeAndARedemptionOverTheLimit() {
        val act = openModule(11)
        assertTrue(idleUntil { act.currentFragment is CityCardFragment })
        val card = act.currentFragment as CityCardFragment
        card.binding.cardRedeem.performClick()
        // An unknown code gives the invalid-QR dialog and no offer screen.
        act.scan(R.string.club_card_scanning_desc, "NINCS-ILYEN")
        assertTrue(idleUntil { dialogText == app.getString(R.string.club_card_redeem_invalid_qr) })
        clickDialog(R.id.positive)

        // one redemption per partner: the second one is refused
        Executor.cityCardService.redeem(CityCardQrParams("VK-PARTNER-103")).execute()
        card.binding.cardRedeem.performClick()
        act.scan(R.string.club_card_scanning_desc, "VK-PARTNER-103")
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_dialog_detail) != null })
        // Declining the consent with negative still leads on to the offer screen.
        clickDialog(R.id.negative)
        assertTrue(idleUntil { act.currentFragment is CityCardRedeemFragment })
        (act.currentFragment as CityCardRedeemFragment).binding.redeem.performClick()
        // The limit dialog shows, and card 103 stays userContributed false even after the earlier
        // service redemption.
        assertTrue(idleUntil { dialogText == app.getString(R.string.dialog_club_card_limit_reached) })
        assertEquals(false, Executor.smartMapService.getCityCards().execute().body()!!.single { it.id == 103L }.userContributed)
    }
}
