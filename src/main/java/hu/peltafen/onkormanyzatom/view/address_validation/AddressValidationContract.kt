/*
 * Starts AddressValidationActivity with the given Bundle as its extras and reads back the verdict.
 * For a RESULT_OK result with data, it returns the SCANNING_RESULT boolean, or false if that extra
 * is missing. In every other case it returns null.
 */
package hu.peltafen.onkormanyzatom.view.address_validation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class AddressValidationContract : ActivityResultContract<Bundle, Boolean?>() {
    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, AddressValidationActivity::class.java).putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = if (resultCode == Activity.RESULT_OK && intent != null) {
        intent.getBooleanExtra(AddressValidationActivity.SCANNING_RESULT, false)
    } else null
}
