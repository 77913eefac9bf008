/*
 * Opens the discount detail screen with the given Discount under the "discount" extra, and reports
 * true only when that screen finishes with RESULT_OK.
 */
package hu.peltafen.onkormanyzatom.view.discounts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.view.discount_detail.DiscountDetailActivity

class DiscountRedeemContract : ActivityResultContract<Discount, Boolean>() {
    override fun createIntent(
        context: Context,
        input: Discount
    ): Intent = Intent(context, DiscountDetailActivity::class.java)
        .putExtra("discount", input)

    /**
     * Cancelling, or any other result code, gives false, and any data in the returned intent is
     * ignored.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean = resultCode == Activity.RESULT_OK
}
