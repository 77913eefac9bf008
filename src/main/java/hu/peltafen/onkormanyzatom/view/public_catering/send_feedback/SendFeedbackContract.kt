/*
 * Starts PublicCateringSendFeedbackActivity with the caller's Bundle as extras and reports whether
 * it finished with RESULT_OK.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.send_feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class SendFeedbackContract : ActivityResultContract<Bundle, Boolean>() {
    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, PublicCateringSendFeedbackActivity::class.java).putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other result code, cancel included, gives false, and any returned data is ignored.
        return resultCode == Activity.RESULT_OK
    }
}
