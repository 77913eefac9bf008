/*
 * Robolectric tests of AddressValidationActivity feed it recognised text and barcodes directly
 * through onTextFound and onBarcodeFound, with no camera or ML Kit involved. Before each test the
 * config is loaded and the streets database is initialised, so street lookups have data. result()
 * parses the activity's result through AddressValidationContract into true, false or null. A card
 * is a fixed header plus a residence line, and a barcode is a Barcode built over a dynamic proxy
 * of BarcodeSource.
 */
package hu.peltafen.onkormanyzatom.questionnaires

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.text.Text
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Journeys.tapTile
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.view.address_validation.AddressValidationActivity
import hu.peltafen.onkormanyzatom.view.address_validation.AddressValidationContract
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.profile.ProfileFragment
import hu.peltafen.onkormanyzatom.view.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * Address verification. The camera and ML Kit cannot run here: the recognised text and codes reach the screen
 * through its ScanningListener, as the recognizer hands them over.
 */
@RunWith(RobolectricTestRunner::class)
class AddressValidationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The card's header lines; tests append a residence line, and the trailing newline keeps it on
     * a line of its own.
     */
    private val card = "LAKCÍMET IGAZOLÓ HATÓSÁGI IGAZOLVÁNY\nKiállító hatóság: Budapest Főváros Kormányhivatala\n"

    /** The config and the streets database, downloaded as the splash does. */
    @Before
    fun streets() {
        loadConfig()
        // The streets database has to be ready before recognised text can be matched to a street.
        StreetsDBHelper.initDatabase(app)
    }

    /**
     * Opens the screen with a title and the default message, as a caller would.
     */
    private fun open() = Robolectric.buildActivity(AddressValidationActivity::class.java, AddressValidationContract().createIntent(app,
        bundleOf("extra_title" to "Lakcím", "extra_message" to app.getString(R.string.address_verification_default_message)))).setup().get()

    private fun AddressValidationActivity.result() = AddressValidationContract().parseResult(shadowOf(this).resultCode, shadowOf(this).resultIntent)

    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()

    /**
     * A Text built from the string alone, with an empty block list.
     */
    private fun text(s: String) = Text(s, emptyList<Any>())

    /**
     * The proxy answers every int-returning method with FORMAT_QR_CODE, getRawValue with raw and
     * every other method with null.
     */
    private fun qr(raw: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        if (m.returnType == Int::class.javaPrimitiveType) Barcode.FORMAT_QR_CODE else if (m.name == "getRawValue") raw else null
    } as BarcodeSource)

    @After
    fun logOut() { UserDBHelper.logOut() }

    /**
     * From the profile (dashboard -> settings tile -> profile), signed in: the card with a street of the
     * district verifies, and the profile stores and shows it.
     */
    @Test
    fun cardWithStreetOfTheDistrictVerifiesTheProfile() {
        signUpAndIn("lakcim", "Lakcím Igazoló")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Settings is reached through its dashboard tile.
        main.tapTile(MenuModule.SETTINGS.type)
        assertTrue(idleUntil { main.currentFragment is SettingsFragment })
        (main.currentFragment as SettingsFragment).binding.profile.performClick()
        assertTrue(idleUntil { main.currentFragment is ProfileFragment })
        val profile = main.currentFragment as ProfileFragment
        profile.binding.verifyAddress.performClick()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        // The screen is built from the exact intent the profile started.
        val a = Robolectric.buildActivity(AddressValidationActivity::class.java, intent).setup().get()

        // A street of the district in the residence line verifies the address.
        a.onTextFound(text(card + "Lakóhely: 1117 Budapest, Irinyi József utca 12."))
        assertEquals(true, a.result())
        assertEquals(app.getString(R.string.address_verification_success), dialogMessage())
        // Exactly one dialog was shown, the success dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The result goes back to MainActivity so the profile can store and show it.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(a).resultIntent)
        assertTrue(idleUntil { profile.binding.verifiedIcon.visibility == View.VISIBLE })
        assertEquals(View.GONE, profile.binding.verifyAddress.visibility)
        assertTrue(UserDBHelper.userData.verified)
    }

    /** A card whose street is not in the database, and a page that is not the card, verify nothing. */
    @Test
    fun unknownStreetOrOtherPageGivesNoResult() {
        val a = open()
        // A street that is not in the database makes onTextFound return false and shows its own
        // message.
        assertFalse(a.onTextFound(text(card + "Lakóhely: 2000 Szentendre, Fő tér 1.")))
        assertEquals(app.getString(R.string.address_verification_street_not_in_database), a.binding.message.text.toString())
        // Text without the card header resets the message to the default.
        a.onTextFound(text("Bérleti szerződés, Irinyi József utca 12."))
        assertEquals(app.getString(R.string.address_verification_default_message), a.binding.message.text.toString())
        // No result was set, and no dialog was shown.
        assertEquals(null, a.result())
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    /** The title and message of the caller; the QR code of the config verifies; any other code fails. */
    @Test
    fun qrCode() {
        val a = open()
        assertEquals("Lakcím", a.binding.title.text.toString())
        // The raw value the config holds for the QR code verifies the address.
        a.onBarcodeFound(listOf(qr("UJBUDA-LAKCIM-STAND-IN")))
        assertEquals(true, a.result())
        val b = open()
        // Any other raw value fails and shows the failure dialog.
        b.onBarcodeFound(listOf(qr("valami más")))
        assertEquals(false, b.result())
        assertEquals(app.getString(R.string.address_verification_failed), dialogMessage())
    }
}
