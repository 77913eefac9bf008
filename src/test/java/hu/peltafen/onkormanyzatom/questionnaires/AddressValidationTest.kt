package hu.peltafen.onkormanyzatom.questionnaires

import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.text.Text
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.address_validation.AddressValidationActivity
import hu.peltafen.onkormanyzatom.view.address_validation.AddressValidationContract
import hu.peltafen.onkormanyzatom.view.splash.SplashViewModel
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
 * maps-J14. The camera and ML Kit cannot run here: the recognised text and codes reach the screen
 * through its ScanningListener, as the recognizer hands them over.
 */
@RunWith(RobolectricTestRunner::class)
class AddressValidationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val card = "LAKCÍMET IGAZOLÓ HATÓSÁGI IGAZOLVÁNY\nKiállító hatóság: Budapest Főváros Kormányhivatala\n"

    /** The config and the streets database, downloaded as the splash does. */
    @Before
    fun streets() {
        TestBackend.start()
        var loaded = false
        SplashViewModel().getConfig(ImageProvider.getParentDir(app), StreetsDBHelper.getParentDir(app)) { loaded = it.isSuccess }
        idleUntil { loaded }
        StreetsDBHelper.initDatabase(app)
    }

    private fun open() = Robolectric.buildActivity(AddressValidationActivity::class.java, AddressValidationContract().createIntent(app,
        bundleOf("extra_title" to "Lakcím", "extra_message" to app.getString(R.string.address_verification_default_message)))).setup().get()

    private fun AddressValidationActivity.result() = AddressValidationContract().parseResult(shadowOf(this).resultCode, shadowOf(this).resultIntent)

    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()

    private fun text(s: String) = Text(s, emptyList<Any>())

    private fun qr(raw: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        if (m.returnType == Int::class.javaPrimitiveType) Barcode.FORMAT_QR_CODE else if (m.name == "getRawValue") raw else null
    } as BarcodeSource)

    @Test
    fun cardWithStreetOfTheDistrictVerifies() {
        val a = open()
        assertEquals("Lakcím", a.binding.title.text.toString())
        a.onTextFound(text(card + "Lakóhely: 1117 Budapest, Irinyi József utca 12."))
        assertEquals(true, a.result())
        assertEquals(app.getString(R.string.address_verification_success), dialogMessage())
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    /** A card whose street is not in the database, and a page that is not the card, verify nothing. */
    @Test
    fun unknownStreetOrOtherPageGivesNoResult() {
        val a = open()
        assertFalse(a.onTextFound(text(card + "Lakóhely: 2000 Szentendre, Fő tér 1.")))
        assertEquals(app.getString(R.string.address_verification_street_not_in_database), a.binding.message.text.toString())
        a.onTextFound(text("Bérleti szerződés, Irinyi József utca 12."))
        assertEquals(app.getString(R.string.address_verification_default_message), a.binding.message.text.toString())
        assertEquals(null, a.result())
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    /** The QR code of the config verifies; any other code fails. */
    @Test
    fun qrCode() {
        val a = open()
        a.onBarcodeFound(listOf(qr("UJBUDA-LAKCIM-STAND-IN")))
        assertEquals(true, a.result())
        val b = open()
        b.onBarcodeFound(listOf(qr("valami más")))
        assertEquals(false, b.result())
        assertEquals(app.getString(R.string.address_verification_failed), dialogMessage())
    }
}
