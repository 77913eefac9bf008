/*
 * Opens ProblemDetailActivity with the given Bundle as extras and reports whether it finished with
 * RESULT_OK.
 */
package hu.peltafen.onkormanyzatom.view.problems

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import hu.peltafen.onkormanyzatom.view.problem_detail.ProblemDetailActivity

class ConnectProblemContract: ActivityResultContract<Bundle, Boolean>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, ProblemDetailActivity::class.java).putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Cancel or any other code gives false, and the returned intent is ignored.
        return resultCode == Activity.RESULT_OK
    }
}
