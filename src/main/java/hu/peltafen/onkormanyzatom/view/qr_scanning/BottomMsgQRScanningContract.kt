package hu.peltafen.onkormanyzatom.view.qr_scanning

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the QR scanning screen with the given extras ("extra_message": the text shown at the
 * bottom) and gives back the codes read, or null when the user left without scanning.
 */
class BottomMsgQRScanningContract : ActivityResultContract<Bundle, Array<String>?>() {

    override fun createIntent(context: Context, input: Bundle): Intent =
        Intent(context, BottomMsgQRScanningActivity::class.java).putExtras(input)

    override fun parseResult(resultCode: Int, intent: Intent?): Array<String>? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringArrayExtra(BottomMsgQRScanningActivity.RESULT) else null
}
