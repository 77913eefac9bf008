package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the stand-alone point screen for (adventure id, point id); true when the point was
 * completed there.
 */
class PointContract : ActivityResultContract<Pair<Long, Long>, Boolean>() {

    override fun createIntent(context: Context, input: Pair<Long, Long>): Intent =
        Intent(context, PointDetailActivity::class.java)
            .putExtra(PointDetailActivity.ADVENTURE_ID, input.first)
            .putExtra(PointDetailActivity.ADVENTURE_POINT_ID, input.second)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
