/*
 * Shows one Imprint taken from the intent extra: its HTML body goes into a WebView with a
 * blockquote style appended, plus a header image and an image gallery list. onCreate first reads
 * the lazy article and appends the style. It then binds the article and sets up the views: window
 * flags, the back button, image taps, the gallery, the collapsing-toolbar title and link handling.
 * After that it sends a NEWS stat on a background dispatcher and records the id in the
 * viewed-articles preference. Tapping an image opens a single-image or multi-image fullscreen
 * screen.
 */
package hu.peltafen.onkormanyzatom.view.imprint

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Imprint
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.util.getDefaultDisplaySize
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.dp8
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.util.systemTop
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity
import hu.peltafen.onkormanyzatom.databinding.ActivityImprintDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImprintDetailActivity : BaseActivity<ActivityImprintDetailBinding>(), OnItemPositionClickListener<String> {

    companion object {
        /**
         * Extra key under which the caller puts the parcelable Imprint that article reads.
         */
        const val IMPRINT = "imprint"
    }

    override fun getLayoutResId(): Int = R.layout.activity_imprint_detail

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // Top padding is forced to 0. Bottom padding keeps its current value when the bottom
        // system inset is 0 and otherwise takes the inset, so a 48 px navigation bar gives 48.
        binding.scrollContent.updatePadding(
            top = 0,
            bottom = if (insets.systemBottom == 0) binding.scrollContent.paddingBottom else insets.systemBottom
        )
        // Back button and toolbar are moved below the status area only when a top system-bar inset
        // exists. The back button gets an extra dp8 on top of it.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemTop + dp8
            }
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemTop
            }
        }
        binding.scroll.updatePadding(bottom = insets.systemBottom)
    }

    val article by lazy {
        // Throws if the extra is missing. It is first touched in onCreate, so the activity fails
        // at startup rather than later.
        intent.getParcelableExtra<Imprint>(IMPRINT)!!
    }

    val imagesAdapter by lazy {
        val imageWidth = windowManager.getDefaultDisplaySize().x
        // A single gallery image spans the display width minus dp16 on each side. Otherwise each
        // item is half the display width, e.g. 540 px on a 1080 px display.
        if (article.gallery?.size == 1)
            ArticleImagesAdapter(imageWidth - dp16 * 2, this)
        else
            ArticleImagesAdapter(imageWidth / 2, this)
    }

    // Appended to the article HTML to style blockquotes
    val style = """<style>blockquote {
border-left: 4px solid gray;
font-weight: bold;
text-transform: uppercase;
padding-left: 16px;
color: #808080;
margin-left: 16px;</style>"""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Appended only to a non-empty body, so an empty body stays empty and its WebView is
        // hidden below. It must run before the binding gets the article so the styled HTML is what
        // is rendered.
        if (!article.article.isNullOrEmpty()) article.article += style
        binding.article = article

        setupViews()

        // Tied to lifecycleScope, so the stat call is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(Dispatchers.Default) {
            Stat.sendStat(Stat.Type.NEWS, article.id)
        }

        saveToPrefs()
    }

    /**
     * setFlags changes only the bits in the mask. True clears FLAG_FULLSCREEN and leaves NO_LIMITS
     * alone, while false sets FLAG_LAYOUT_NO_LIMITS.
     */
    private fun setWin(showNavigationBar: Boolean) {
        if (showNavigationBar) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    /**
     * Viewed ids are stored as one semicolon-terminated string. For example, "3;7;" with id 9
     * becomes "3;7;9;", and a null value becomes "9;". The trailing empty split entry never
     * matches an id.
     */
    private fun saveToPrefs() {
        val rawIds = DashboardPreferences.getViewedArticles(this)
        val currentViewed = rawIds?.split(";")?.toTypedArray() ?: emptyArray()
        if (!currentViewed.contains(article.id.toString())) {
            DashboardPreferences.setViewedArticles(
                this,
                (rawIds ?: "") + article.id + ";"
            )
        }
    }

    private fun setupViews() {
        setWin(false)
        binding.back.setOnClickListener { onBackPressed() }
        if (!article.image.isNullOrEmpty()) {
            binding.image.setOnClickListener { openImage() }
        }
        binding.articleView.isGone = article.article.isNullOrEmpty()

        setupImages()
        setupToolbar()

        // The date is hidden only for the imprint whose id is 1.
        if (article.id == 1L) binding.date.visibility = View.GONE
        binding.articleView.webViewClient = object : WebViewClient() {
            // Always returns true, so the WebView never navigates on its own. mailto links open a
            // send intent, tel links open the dialer, and anything else is loaded into this same
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                try {
                    if (url.startsWith("mailto:")) {
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse(url)
                        ).also(::startActivity)
                    } else if (url.startsWith("tel:")) {
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse(url)
                        ).also(::startActivity)
                    } else {
                        view.loadUrl(url)
                    }
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so the tap does nothing.
                }
                return true
            }
        }
    }

    private fun setupToolbar() {
        var toolbarShown = false
        // -1 marks the range as unknown until the first offset callback caches totalScrollRange.
        var scrollRange = -1

        // Show the toolbar title once the app bar is almost fully collapsed
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { barLayout, verticalOffset ->
            if (scrollRange == -1) {
                scrollRange = barLayout?.totalScrollRange!!
            }
            // verticalOffset goes negative as the bar collapses. With a range of 400, an offset of
            // -320 leaves 80 and shows the title, while -200 leaves 200 and hides it.
            if (scrollRange + verticalOffset <= 100) {
                toolbarShown = true
            } else if (toolbarShown) {
                toolbarShown = false
            }
            // The binding is only written when the state actually flips, so repeated scroll
            // callbacks cause no rebinds.
            if (binding.titleShown != toolbarShown) binding.titleShown = toolbarShown
        })
    }

    private fun openImage() {
        if (article.image.isNullOrEmpty()) return
        Intent(this, ImageFullscreenActivity::class.java)
            .putExtra("image_url", article.image)
            .also(::startActivity)
    }

    private fun setupImages() {
        if (article.gallery.isNullOrEmpty()) return
        if (article.gallery?.size == 1) {
            binding.images.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // A lone gallery image is shown in a 2:1 box instead of the list's default shape.
                dimensionRatio = "2:1"
            }
        }

        binding.imagesAdapter = imagesAdapter
        binding.images.addItemDecoration(SpaceItemDecoration(dp16))
        // The container becomes visible only once the list has been committed, so it never shows
        // empty.
        imagesAdapter.submitList(article.gallery!!) {
            binding.imagesContainer.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(position: Int, item: String) {
        if (article.gallery.isNullOrEmpty()) return
        // With one image the tapped position is ignored and only that URL is sent. With more, the
        // whole list is copied into an ArrayList and sent with the tapped position.
        val intent = if (article.gallery?.size == 1) {
            Intent(this, ImageFullscreenActivity::class.java)
                .putExtra("image_url", article.gallery!!.first())
        } else {
            Intent(this, MultiImageFullscreenActivity::class.java)
                .putExtra("image_urls", ArrayList(article.gallery!!))
                .putExtra("selected_position", position)
        }
        startActivity(intent)
    }
}
