/*
 * Shows a web page in a WebView inside a fragment, with the title and URL read from the arguments
 * that newInstance stores. onViewCreated configures the WebView and only then loads the URL. The
 * WebViewClient sends each navigation through the fragment's shouldOverrideUrlLoading, which
 * diverts links containing ".pdf" to PdfActivity, and leaves SSL errors to
 * shouldProceedOnSslError. The chrome client toggles the progress bar and resets the horizontal
 * scroll once loading finishes. canGoBack lets the host step back through WebView history before
 * leaving the fragment.
 */
package hu.peltafen.onkormanyzatom.view.web

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentWebBinding
import hu.peltafen.onkormanyzatom.util.shouldProceedOnSslError
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.pdf.PdfActivity

class WebFragment : BaseFragment<FragmentWebBinding>() {

    override fun getLayoutResId() = R.layout.fragment_web

    /**
     * Keeps the WebView above the system bars by using their bottom inset as its bottom margin; a
     * 48 px inset gives a 48 px margin.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.webView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }
    }

    /**
     * Read from the arguments on first access; the !! throws if the fragment was built without a
     * title, for example without newInstance.
     */
    val title by lazy {
        requireArguments().getString(TITLE)!!
    }

    val url by lazy {
        requireArguments().getString(URL)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup has to come first so the clients and the JavaScript and DOM storage settings
        // already apply to the first page loaded.
        setupViews()
        binding.webView.loadUrl(url)
    }

    private fun setupViews() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // handler is nullable, so with a null handler the error gets neither proceed
                    // nor cancel.
                    if (error.shouldProceedOnSslError()) {
                        handler?.proceed()
                    } else {
                        handler?.cancel()
                    }
                }

                // Returning true stops the WebView from loading the URL itself. The fragment's
                // check runs first, so a PDF link opens PdfActivity and super is never asked; a
                // null request goes straight to the default behaviour.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ) = request?.let { this@WebFragment.shouldOverrideUrlLoading(it.url.toString()) || super.shouldOverrideUrlLoading(view, request) } ?: super.shouldOverrideUrlLoading(
                    view,
                    request
                )

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)

                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Progress runs from 0 to 100, and the bar hides only at exactly 100.
                    binding.progressBar.isVisible = newProgress != 100
                    if (newProgress == 100) {
                        // The reset waits 100 ms on the main thread after a full load, which gives
                        // the page time to lay out before the scroll is set to 0.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { view?.scrollX = 0 },
                            100
                        )
                    }
                }
            }
        }
    }

    fun shouldOverrideUrlLoading(url: String): Boolean {
        return when {
            url.contains(".pdf") -> {
                openPdf(url)
                true
            }
            else -> {
                false
            }
        }
    }

    private fun openPdf(url: String) {
        // The URL reaches PdfActivity under the "pdf_url" extra key.
        startActivity(
            Intent(
                requireContext(),
                PdfActivity::class.java
            ).putExtra("pdf_url", url)
        )
    }

    // Returns false when the web view handled the back navigation itself.
    override fun canGoBack(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            false
        } else {
            true
        }
    }

    override fun onDestroy() {
        // BaseFragment reuses the binding when the view comes back from the back stack, so the
        // WebView is destroyed only when the fragment itself goes (a fragment restored into the
        // back stack may never have had a view).
        runCatching { binding }.getOrNull()?.webView?.destroy()
        super.onDestroy()
    }

    companion object {
        const val TAG = "WebFragment"
        private const val TITLE = "title"
        private const val URL = "url"
        /**
         * Use this factory rather than the constructor, because title and url are read back from
         * these arguments with !!.
         */
        fun newInstance(title: String, url: String) = WebFragment().apply {
            arguments = bundleOf(TITLE to title, URL to url)
        }
    }
}
