/*
 * Launches SmartMapDetailActivity with the given CityCard under the "city_card" extra and turns
 * the activity's reply into a string read from one of two result extras.
 */
package hu.peltafen.onkormanyzatom.view.smart_map_detail

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import hu.peltafen.onkormanyzatom.data.model.CityCard

class SmartMapDetailContract : ActivityResultContract<CityCard, String?>() {

    override fun createIntent(context: Context, input: CityCard): Intent {
        val intent = Intent(context, SmartMapDetailActivity::class.java)
        intent.putExtra("city_card", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Only RESULT_OK reads the extras. Any other code yields an empty, non-null string, while
        // RESULT_OK with no intent or with neither extra yields null.
        return when (resultCode) {
            RESULT_OK -> {
                // "card_result" wins when both extras are present; "favorite_result" is read only
                // when it is missing.
                intent?.getStringExtra("card_result") ?: intent?.getStringExtra("favorite_result")
            }
            else -> ""
        }
    }
}
