/*
 * Opens the event detail screen with an optional event in the "event" extra and reads back the
 * returned event, or null unless the result is OK.
 */
package hu.peltafen.onkormanyzatom.view.event_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import hu.peltafen.onkormanyzatom.data.model.Event

class EventChangedContract : ActivityResultContract<Event?, Event?>() {
    override fun createIntent(context: Context, input: Event?): Intent =
            Intent(context, EventDetailActivity::class.java)
                    .putExtra("event", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Event? =
            if (resultCode == Activity.RESULT_OK)
                /**
                 * An OK result with no intent or no "event" extra throws here.
                 */
                intent?.getParcelableExtra<Event>("event")!!
            else
                null

}
