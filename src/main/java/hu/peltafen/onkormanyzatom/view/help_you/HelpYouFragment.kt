/*
 * Shows a help screen whose title, HTML body, extra phone numbers and links come from the view
 * model's helpYou data, and offers a contact form that the view model sends. Each edit to the four
 * form fields reruns tryEnableSend, which dims the send button until all four are filled. A tap on
 * send then runs areFieldsValid, and only if that passes calls sendMessage with onMessageResponse
 * as the callback. Taps on phone items, on link items and on mailto or tel links inside the web
 * content become intents, all launched through openIntent.
 */
package hu.peltafen.onkormanyzatom.view.help_you

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.HelpYouPhone
import hu.peltafen.onkormanyzatom.data.model.HelpYouURL
import hu.peltafen.onkormanyzatom.databinding.FragmentHelpYouBinding
import hu.peltafen.onkormanyzatom.util.HUNGARIAN_PHONE_REGEX
import hu.peltafen.onkormanyzatom.util.createItemDecoration
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.animateAlphaTo
import hu.peltafen.onkormanyzatom.util.getImeBottom
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog

class HelpYouFragment : BaseFragment<FragmentHelpYouBinding>(), OnItemClickListener<HelpYouPhone>,
    OnItemPositionClickListener<HelpYouURL> {

    companion object {
        const val TAG = "HelpYouFragment"

        fun newInstance(): HelpYouFragment {
            return HelpYouFragment()
        }
    }

    var mainPhone: HelpYouPhone? = null
    /**
     * Both adapters get the fragment itself as their click listener, which is why the class
     * implements both listener interfaces.
     */
    private val phoneAdapter: HelpYouPhoneAdapter by lazy { HelpYouPhoneAdapter(this) }
    private val urlAdapter: HelpYouUrlAdapter by lazy { HelpYouUrlAdapter(this) }
    private val itemDecoration: SpaceItemDecoration by lazy { createItemDecoration() }
    private val urlItemSpace: SpaceItemDecoration by lazy {
        SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_8))
    }

    private val viewModel: HelpYouViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.fragment_help_you

    /**
     * The root's bottom padding is the sum of the system bar inset and the keyboard inset, so the
     * form stays above the keyboard; for example, 48 px of navigation bar plus 800 px of keyboard
     * gives 848 px.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.root.updatePadding(
            bottom = getSystemBottom(insets) + getImeBottom(insets)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turning off decor fitting lets content draw behind the system bars, so insets reach this
        // fragment only through onWindowInsetChanged.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        setupViews()
        observeData()
    }

    private fun setupViews() {
        // The enable check reads the view model's values rather than the text views.
        binding.name.doAfterTextChanged { tryEnableSend() }
        binding.email.doAfterTextChanged { tryEnableSend() }
        binding.phone.doAfterTextChanged { tryEnableSend() }
        binding.message.doAfterTextChanged { tryEnableSend() }

        binding.send.setOnClickListener {
            // tryEnableSend runs first, so a tap while any field is empty only updates the dimming
            // and shows no dialog.
            if (tryEnableSend() && areFieldsValid()) {
                hideKeyboard()
                // The progress flag stays on until onMessageResponse clears it, whether the
                // request succeeds or fails.
                binding.progress = true

                viewModel.sendMessage(::onMessageResponse)
            }
        }

        binding.phoneAdapter = phoneAdapter
        binding.itemDecoration = itemDecoration

        binding.urlAdapter = urlAdapter
        binding.urlDecoration = urlItemSpace

        // Every navigation in the web content is intercepted: mailto opens a send-to intent, tel
        // opens the dialer, and any other URL loads in the same WebView. Returning true tells the
        // WebView not to handle the request itself.
        binding.webContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                val url = request.url.toString()
                if (url.startsWith("mailto:")) {
                    openIntent(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                } else if (url.startsWith("tel:")) {
                    openIntent(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                } else {
                    view.loadUrl(url)
                }

                return true
            }
        }
    }

    private fun observeData() {
        viewModel.helpYou.observe(viewLifecycleOwner) {
            // Each value is applied only when present, so a missing field keeps whatever the
            // binding already held.
            it?.result?.name?.let(binding::setTitle)
            it?.result?.htmlContent?.let(binding::setHtmlContent)
            it.result?.otherPhones?.let(phoneAdapter::submitList)
            it.result?.links?.let(urlAdapter::submitList)

            // The extra options section is hidden when the link list is null or empty.
            binding.moreOptions.isVisible = !it.result?.links.isNullOrEmpty()
        }
    }

    private fun onMessageResponse(result: Result<Any?>) {
        binding.progress = false

        // On failure the form keeps its contents, so the user can send again.
        result.exceptionOrNull()?.let(::resolveNetworkError)

        if (result.isSuccess) {
            viewModel.clearMessageData()

            showMessageDialog(requireContext(), null,
                getString(R.string.help_you_sent_message_success))
        }
    }

    /**
     * Only emptiness is checked here. For example, three filled fields and an empty message return
     * false and fade the button to 0.6 alpha. A name made only of spaces passes here but is
     * rejected later by areFieldsValid.
     */
    private fun tryEnableSend(): Boolean {
        val isEnabled = !viewModel.name().isNullOrEmpty() && !viewModel.email()
            .isNullOrEmpty() && !viewModel.phone().isNullOrEmpty() && !viewModel.message()
            .isNullOrEmpty()

        if (isEnabled) {
            binding.send.animateAlphaTo(1f)
        } else {
            binding.send.animateAlphaTo(.6f)
        }

        return isEnabled
    }

    override fun onDestroy() {
        // The soft input mode is set while the activity window is still reachable, before the
        // superclass tears down.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroy()
    }

    private fun callIntent(number: String) {
        val i = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("tel:$number")
        }
        openIntent(i)
    }

    private fun urlIntent(url: String) {
        val i = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        openIntent(i)
    }

    /**
     * This is the single launch point for all outgoing intents, so a missing handler never crashes
     * the screen.
     */
    private fun openIntent(i: Intent) {
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link or number, so the tap does nothing.
        }
    }

    override fun onItemClick(item: HelpYouPhone) {
        callIntent(item.phone)
    }

    /**
     * The position is ignored, and only the item's URL is opened.
     */
    override fun onItemClick(position: Int, item: HelpYouURL) {
        urlIntent(item.url)
    }

    private fun areFieldsValid(): Boolean {
        when {
            viewModel.name().isNullOrBlank() -> {
                showMessageDialog(requireContext(), message = R.string.registration_error_name_empty)
                return false
            }
            viewModel.email().isNullOrEmpty() || viewModel.email()
                .let { Patterns.EMAIL_ADDRESS.matcher(it.orEmpty()) }
                .matches().not() -> {
                showMessageDialog(requireContext(), message = R.string.registration_email_malformed)
                return false
            }
            viewModel.phone().isNullOrEmpty() || viewModel.phone()
                .let { HUNGARIAN_PHONE_REGEX.toRegex().matches(it.orEmpty()) }
                .not() -> {
                showMessageDialog(requireContext(), message = R.string.edit_profile_phone_malformed)
                return false
            }
            viewModel.message().isNullOrBlank() -> {
                showMessageDialog(requireContext(), message = R.string.registration_error_msg_empty)
                return false
            }
            else -> {
                // No issues.
            }
        }

        return true
    }
}
