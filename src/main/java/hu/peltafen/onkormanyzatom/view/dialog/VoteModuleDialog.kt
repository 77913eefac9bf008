/*
 * Lets the user vote for or against a menu module through a remote RPC and shows animated feedback
 * afterwards. onPostCreate binds the module to the layout and wires the info, positive and
 * negative buttons. A vote runs in a background coroutine tied to the dialog's SupervisorJob, then
 * hands a Result back to onVoteResponse on the main thread. Failures become toasts, an "already
 * voted" message, or a session-ended dialog that clears local login data and restarts
 * StartActivity; feedback fades in and the dialog closes itself a second later.
 */
package hu.peltafen.onkormanyzatom.view.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.VoteParams
import hu.peltafen.onkormanyzatom.data.service.WsError
import hu.peltafen.onkormanyzatom.data.service.toMigzRpc
import hu.peltafen.onkormanyzatom.databinding.DialogVoteModuleBinding
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.util.getErrorMessage
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.CoroutineContext

class VoteModuleDialog(
    val activity: Activity,
    val module: MenuModule
) :
    BaseBindingDialog<DialogVoteModuleBinding>(activity), CoroutineScope {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the scope or any sibling
     * launched from it.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Coroutines of this dialog run on the default dispatcher
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    override val layoutResId: Int
        get() = R.layout.dialog_vote_module

    override fun onPostCreate() {
        binding.module = module

        binding.title.text = context.getString(
            R.string.vote_module_title, context.getString(module.text)
        )

        // The module's image field is passed straight to setImageResource, so it must be a
        // drawable resource id.
        module.image.apply {
            binding.image.setImageResource(this)
        }

        binding.info.setOnClickListener { openWebPage() }

        binding.positive.setOnClickListener { sendFeedback(true) }

        binding.negative.setOnClickListener { sendFeedback(false) }
    }

    private fun openWebPage() {
        val url = "https://www.votemodule-info.example"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // resolveActivity returns null when no installed app handles ACTION_VIEW for the URL;
        // showing a toast in that case avoids an ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(
                context, R.string.error_message_cannot_open_url, Toast.LENGTH_LONG
            ).show()
        }
    }

    /** Sends the vote (RPC voteModule); the answer comes back to onVoteResponse on the main thread. */
    private fun sendFeedback(liked: Boolean) {
        // The progress fade starts before the request, so the buttons fade out while the call is
        // in flight.
        showProgress(true)
        launch {
            val rpc = VoteParams(module.id, liked).toMigzRpc("voteModule")
            // execute() is a blocking Retrofit call, which is acceptable here because the
            // coroutine runs on Dispatchers.Default. runCatching captures transport errors, and
            // mapCatching turns a non-2xx response or null body into HttpException and an
            // RPC-level failure into RpcException, so every failure arrives as Result.failure. A
            // success maps to true only when result is exactly true; false or null gives false.
            val result = runCatching { Executor.apiService.voteModule(rpc.hash, rpc.rpc).execute() }.mapCatching {
                val body = it.body()
                when {
                    !it.isSuccessful || body == null -> throw HttpException(it)
                    !body.isSuccessful -> throw RpcException(body)
                    else -> body.result == true
                }
            }
            // onVoteResponse touches views and toasts, so it has to run on the main thread.
            withContext(Dispatchers.Main) { onVoteResponse(result) }
        }
    }

    fun showSessionEndedDialog() {
        // Confirming clears local user data and opens StartActivity with skip_splash and
        // FLAG_ACTIVITY_CLEAR_TOP, then finishes the hosting activity.
        showMessageDialog(
            context,
            R.string.session_ended_title,
            R.string.session_ended_message,
            onPositiveClick = {
                deleteLocalUserData()
                context.startActivity(
                    Intent(context, StartActivity::class.java)
                        .putExtra("skip_splash", true)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            })
    }

    /**
     * A WsError whose code is in the four-code list, or an HttpException whose parsed error code
     * is 20006 or 20003, opens the session-ended dialog. For example, a WsError with code -32004
     * ends the session, while an HttpException whose body cannot be parsed goes to
     * showNetworkErrorDialog. The optional listener is passed through to that error dialog.
     */
    fun resolveNetworkError(t: Throwable, listener: (() -> Unit)? = null) {
        when {
            t is WsError && listOf(-32013, -32004, 20003, 20006).contains(t.code) -> {
                showSessionEndedDialog()
            }

            t is HttpException -> {
                val wsError = t.getError()

                if (wsError != null) {
                    if (wsError.code == 20006 || wsError.code == 20003) {
                        showSessionEndedDialog()
                    } else {
                        showNetworkErrorDialog(context, wsError, listener)
                    }
                } else {
                    showNetworkErrorDialog(context, t, listener)
                }
            }
            else -> {
                showNetworkErrorDialog(context, t, listener)
            }
        }
    }

    private fun deleteLocalUserData() {
        // clear local data
        try {
            // Stopping the messaging service is wrapped so that a failure there cannot stop the
            // sign-outs and data clearing below.
            context.stopService(
                Intent(
                    context,
                    FirebaseMessagingService::class.java
                )
            )
        } catch (e: Throwable) {
            // no op
        }

        // Signs out of Facebook and Google, then clears the user database, dashboard preferences
        // and notification preferences.
        LoginManager.getInstance().logOut()
        GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .build().let {
                val client = GoogleSignIn.getClient(context, it)
                client.signOut()
            }

        UserDBHelper.logOut()
        DashboardPreferences.logout(context)
        NotificationPreferences.logout(context)
    }

    private fun onVoteResponse(result: Result<Boolean>) {
        if (result.isFailure) {

            val exception = result.exceptionOrNull()

            when {
                // A WsError with code -32000 is not shown as an error; it is shown as the "already
                // voted" feedback.
                exception is WsError && exception.code == -32000 -> {
                    showFeedBack(false)
                }

                exception is HttpException -> {
                    val wex = exception.getError()

                    if (wex != null) {
                        if (wex.code == 20006 || wex.code == 20003) {
                            showSessionEndedDialog()
                        } else {
                            showToast(getErrorMessage(wex))
                        }
                    } else {
                        showToast(getErrorMessage(exception))
                    }
                }

                else -> {
                    showToast(R.string.error_failed_request)
                }
            }

            // The progress indicator is reset only on failure; on success the feedback overlay
            // takes its place.
            showProgress(false)
        }

        if (result.isSuccess) {
            // getOrDefault(false) cannot fall back here because this branch runs only on success;
            // the vote value decides which feedback text appears.
            showFeedBack(result.getOrDefault(false))
        }
    }

    private fun showToast(@StringRes res: Int) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
    }

    private fun showProgress(show: Boolean) {
        // When showing, the value goes from 0 to 1, and when hiding, from 1 to 0, over 150 ms. The
        // container alpha is always the complement of the progress alpha; at 0.25 the buttons are
        // at 0.75 and the spinner at 0.25.
        ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f).apply {
            duration = 150
            addUpdateListener {
                binding.voteActionContainer.alpha = (1 - it.animatedValue as Float)
                binding.progressBar.alpha = (it.animatedValue as Float)
            }
        }.start()
    }

    private fun showFeedBack(isVoteLegit: Boolean) {
        // A legit vote keeps the feedback text already set in the layout; only a rejected vote
        // replaces it.
        if (!isVoteLegit) {
            binding.feedback.setText(R.string.vote_module_you_already_voted)
        }

        // Blocking cancel and outside touches leaves the delayed dismiss below as the only way to
        // close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.feedbackContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .withStartAction {
                binding.feedbackContainer.visibility = View.VISIBLE
            }
            .withEndAction {
                // The dialog closes 1000 ms after the 300 ms fade-in ends, so the feedback stays
                // visible for about a second.
                Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 1000)
            }
            .start()
    }
}
