/*
 * Shows one article passed in through the launching intent: a styled HTML body in a WebView, an
 * image list, an optional YouTube video and stream, links and linked questionnaires. onCreate
 * wraps the body in HTML, binds the article and calls setupViews, which fills each section and
 * reveals its container only when the article has data for it. It also records a view statistic in
 * the background and stores the article id among the viewed ones in preferences. The YouTube
 * player object is known only once the player view reports ready, so the fullscreen result
 * callback checks that it is set before using it. Both players are released in onDestroy.
 */
package hu.peltafen.onkormanyzatom.view.article_detail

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
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import hu.peltafen.onkormanyzatom.data.model.youtube.getVideoState
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.databinding.ActivityArticleDetailBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleLinkBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleQuestionnaireBinding
import hu.peltafen.onkormanyzatom.util.getIdFromYoutubeUrl
import hu.peltafen.onkormanyzatom.util.getDefaultDisplaySize
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getDp8
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.util.systemTop
import hu.peltafen.onkormanyzatom.util.getYouTubePlayerWhenReady
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireActivity
import hu.peltafen.onkormanyzatom.view.questionnaires.QuestionnairesViewModel
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import hu.peltafen.onkormanyzatom.view.video_fullscreen.StreamFullscreenActivity
import hu.peltafen.onkormanyzatom.view.video_fullscreen.VideoStateContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ArticleDetailActivity : BaseActivity<ActivityArticleDetailBinding>(), OnItemPositionClickListener<String>, YouTubePlayerFullScreenListener {

    private val questionnaireViewModel: QuestionnairesViewModel by viewModels()

    /**
     * Assigned only inside the ready callback in setupVideo, so it stays uninitialized when the
     * article has no usable YouTube link or the player never becomes ready.
     */
    lateinit var youtubePlayer: YouTubePlayer

    val article by lazy {
        intent.getParcelableExtra<Article>(ARTICLE)!!
    }

    /**
     * A single image gets the screen width minus 16dp on each side, for example 1080px minus 2 ×
     * 48px gives 984px; two or more images get half the screen width each.
     */
    val imagesAdapter: ArticleImagesAdapter by lazy {
        val width = getDefaultDisplaySize(windowManager).x
        if (article.images?.size == 1) {
            ArticleImagesAdapter(width - getDp16(this) * 2, this)
        } else {
            ArticleImagesAdapter(width / 2, this)
        }
    }

    /**
     * Added as a listener on the player and read when entering fullscreen, so the fullscreen
     * screen starts from the current position and play state.
     */
    val youtubeTracker: YouTubePlayerTracker by lazy { YouTubePlayerTracker() }

    /**
     * Receives the position and play state back from the fullscreen screen and applies them to the
     * inline player; a null result or a player that was never ready leaves the inline player
     * untouched.
     */
    private val youtubeFullScreenContract = registerForActivityResult(VideoStateContract()) {
        if (it != null && ::youtubePlayer.isInitialized) {
            youtubePlayer.seekTo(it.currentPosition)
            if (it.isPlaying) {
                youtubePlayer.play()
            } else {
                youtubePlayer.pause()
            }
        }
    }

    val style = """<style>blockquote {
            |border-left: 4px solid gray;
            |font-weight: bold;
            |text-transform: uppercase;
            |padding-left: 16px;
            |color: #808080;
            |margin-left: 16px;</style>""".trimMargin()

    val hasYoutube get() = !article.youtubeLink.isNullOrEmpty()

    private val hasStream get() = !article.stream?.url.isNullOrEmpty()

    override fun getLayoutResId() = R.layout.activity_article_detail

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // A bottom inset of zero keeps the padding the content already had instead of clearing it.
        val paddingBottom = if (insets.systemBottom == 0) binding.scrollContent.paddingBottom else insets.systemBottom
        binding.scrollContent.updatePadding(bottom = paddingBottom, top = 0)
        // Back button and toolbar move below the status bar only when there is a top system-bar
        // inset; the back button sits another 8dp lower.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.systemTop + getDp8(this@ArticleDetailActivity) }
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.systemTop }
        }
        binding.scroll.updatePadding(bottom = insets.systemBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = "<html><head><style type=\"text/css\">body{color: #636865; background-color: #fff;}blockquote{border-left: 4px solid gray;\nfont-weight: bold;\ntext-transform: uppercase;\npadding-left: 16px;\ncolor: #808080;\nmargin-left: 16px;}</style></head><body>${article.article}</body></html>"
        // The styled page is set before the binding runs, so the body shows with its style.
        article.article = article.article?.let { text }
        binding.article = article
        setupViews()
        // The statistic is sent on the Default dispatcher so the network call does not run on the
        // main thread.
        lifecycleScope.launch(Dispatchers.Default) { Stat.sendStat(Stat.Type.NEWS, article.id) }
        saveToPrefs()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.youtubePlayer.release()
        binding.streamPlayer.player?.release()
    }

    /**
     * setFlags changes only the bits named in the mask: true clears FULLSCREEN and leaves
     * NO_LIMITS as it is, false sets NO_LIMITS; this screen calls it only with false.
     */
    private fun setWin(showNavigationBar: Boolean) {
        if (showNavigationBar) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

    }

    /**
     * Viewed ids are kept as one string of ids each followed by a semicolon. With "3;7;" stored,
     * opening article 9 stores "3;7;9;", while opening article 7 writes nothing. A missing value
     * gives an empty id list and is stored as "9;".
     */
    private fun saveToPrefs() {
        val raw = DashboardPreferences.getViewedArticles(this)
        val ids = raw?.split(";").orEmpty()
        if(!ids.contains(article.id.toString())) {
            DashboardPreferences.setViewedArticles(this, "${raw.orEmpty()}${article.id};")
        }
    }

    private fun setupViews() {
        setWin(false)
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        if (!article.headlineImage.isNullOrEmpty()) {
            binding.image.setOnClickListener { openImage() }
        }
        // created is in seconds, so it is multiplied by 1000 for Date; the text reads year, long
        // month name in the default locale, then day, each number followed by a dot.
        binding.date.text = "${Calendar.getInstance().also { it.time = Date(article.created * 1000)}.get(Calendar.YEAR)}. ${Calendar.getInstance().also { it.time = Date(article.created * 1000) }.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${Calendar.getInstance().also { it.time = Date(article.created * 1000) }.get(Calendar.DAY_OF_MONTH)}."
        binding.lead.isVisible = !article.lead.isNullOrEmpty()
        binding.articleView.isVisible = !article.article.isNullOrEmpty()
        setupImages()
        setupVideo()
        setupLinks()
        setupQuestionnaires()
        setupToolbar()
        if(article.id == 1L) {
            binding.date.visibility = View.GONE
        }

        // Returning true keeps the WebView from handling the URL itself. Mail and phone links are
        // passed to other apps, and a missing handler shows a warning dialog. Any other link is
        // loaded into this same WebView.
        binding.articleView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                request.url.toString().let {
                    try {
                        when {
                            it.startsWith("mailto:") -> {
                                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(it)))
                            }
                            it.startsWith("tel:") -> {
                                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(it)))
                            }
                            else -> view.loadUrl(it)
                        }
                    } catch (e: ActivityNotFoundException) {
                        showMessageDialog(this@ArticleDetailActivity, R.string.warning, R.string.error_message_cannot_open_url)
                    }
                }
                return true
            }
        }

        // The sponsor card is revealed only after the root view has been laid out once.
        if (article.sponsorImage?.url != null) binding.root.doOnLayout { binding.sponsorCard.visibility = View.VISIBLE }
    }

    private fun setupToolbar() {
        var isShown = false
        var scrollRange = -1
        // scrollRange is read once, on the first offset callback. The offset is 0 when the bar is
        // fully expanded and grows more negative as it collapses. With a range of 600 and an
        // offset of -520, 80 is left, which is at most 100, so the title is shown. The binding is
        // written only when the state changes.
        binding.appBar.addOnOffsetChangedListener { barLayout, verticalOffset ->
            if (scrollRange == -1) scrollRange = barLayout.totalScrollRange
            isShown = scrollRange + verticalOffset <= 100
            if (binding.titleShown != isShown) binding.titleShown = isShown
        }
    }

    /**
     * Each link row is inflated straight into the container, and the row's click opens the URL
     * captured for that row.
     */
    private fun setupLinks() {
        val links = article.links
        if (links.isNullOrEmpty()) return
        binding.linksContainer.visibility = View.VISIBLE
        val inflater = binding.linksItemContainer.getInflater()
        for (link in links) {
            val binding = ListItemArticleLinkBinding.inflate(inflater, binding.linksItemContainer, true)
            binding.articleLink = link
            val url = link.link
            binding.root.setOnClickListener { openUrl(url) }
        }
    }

    private fun setupQuestionnaires() {
        val questionnaires = article.questionnaires
        if (questionnaires.isNullOrEmpty()) return
        binding.questionnairesContainer.visibility = View.VISIBLE
        val inflater = binding.questionnairesItemContainer.getInflater()
        for (questionnaire in questionnaires) {
            val binding = ListItemArticleQuestionnaireBinding.inflate(inflater, binding.questionnairesItemContainer, true)
            binding.questionnaire = questionnaire
            binding.root.setOnClickListener {
                // Without an expiration the questionnaire is treated as still fillable
                val expiration = questionnaire.expiration ?: (System.currentTimeMillis() / 1000)
                // Expiration and the current time are both compared in seconds; with an expiration
                // of 1000 and a current time of 1500, the dialog shows the fill-by date instead of
                // opening the questionnaire.
                if (System.currentTimeMillis() / 1000 > expiration) {
                    showMessageDialog(this, "Figyelem", getString(R.string.questionnaires_fillable_till, questionnaire.displayDate))
                } else {
                    openQuestionnaire(questionnaire.id)
                }
            }
        }
    }

    /**
     * A null URL does nothing; otherwise the URL is handed to whatever app handles ACTION_VIEW for
     * it.
     */
    private fun openUrl(url: String?) {
        if (url != null) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }

    /**
     * A logged-in user gets the questionnaire loaded by id through the view model, and the Result
     * callback opens it or shows an error. A no-connection IOException and an RpcException with
     * its own message each get their own dialog; any other failure gets a generic one. Without
     * user data, a login prompt appears instead; accepting it opens the start screen without the
     * splash and closes this screen.
     */
    private fun openQuestionnaire(id: Long) {
        if (UserDBHelper.hasUserData) {
            questionnaireViewModel.getQuestionnaireById(id) { result ->
                result.onFailure {
                    when (it) {
                        is IOException -> showMessageDialog(this, null, R.string.error_no_connection)
                        is RpcException -> showMessageDialog(this, null, it.message)
                        else -> showMessageDialog(this, null, R.string.questionnaires_error_loading_detail)
                    }
                }.onSuccess {
                    openQuestionnaireDetail(it)
                }
            }
        } else {
            showShouldBeLoggedInDialog(this) { action ->
                if (action == DialogReaction.POSITIVE) {
                    val i = Intent(this, StartActivity::class.java)
                        .putExtra("skip_splash", true)
                    startActivity(i)
                    finish()
                }
            }
        }
    }

    private fun openQuestionnaireDetail(questionnaire: Questionnaire) {
        val i = Intent(this, QuestionnaireActivity::class.java)
            .putExtra("questionnaire", questionnaire)
        startActivity(i)
    }

    private fun openImage() {
        if (article.headlineImage.isNullOrEmpty()) return
        val intent = Intent(this, ImageFullscreenActivity::class.java)
            .putExtra("image_url", article.headlineImage)
        startActivity(intent)
    }

    private fun setupImages() {
        val images = article.images
        if (images.isNullOrEmpty()) return
        // A single image gets a 2:1 area, matching the wider item width the adapter gives it.
        if (images.size == 1) binding.images.updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "2:1" }
        binding.imagesAdapter = imagesAdapter
        binding.images.addItemDecoration(SpaceItemDecoration(getDp16(this)))
        // The container is made visible in the commit callback, so it appears only once the list
        // has been applied to the adapter.
        imagesAdapter.submitList(images) {
            binding.imagesContainer.visibility = View.VISIBLE
        }
    }

    private fun setupVideo() {
        if (hasYoutube) {
            // A link from which no video id can be taken leaves the YouTube container hidden and
            // the player unused.
            val id = article.youtubeLink.getIdFromYoutubeUrl()
            if (id != null) {
                binding.youtubeContainer.visibility = View.VISIBLE
                // The player view is registered as a lifecycle observer so it follows this
                // activity's lifecycle.
                lifecycle.addObserver(binding.youtubePlayer)
                binding.youtubePlayer.addFullScreenListener(this)
                binding.youtubePlayer.getYouTubePlayerWhenReady {
                    youtubePlayer = it
                    it.addListener(youtubeTracker)
                    // The video is cued at 0 seconds, which loads it without starting playback.
                    it.cueVideo(id, 0F)
                }
            }
        }
        if (hasStream) {
            // The inline stream shows no controls; the stream URL is turned into a progressive
            // media source and prepared for playback in place.
            binding.streamPlayer.hideController()
            binding.streamPlayer.useController = false
            binding.streamPlayer.controllerAutoShow = false
            val player = SimpleExoPlayer.Builder(this).setUseLazyPreparation(true).build()
            val dataSource = DefaultDataSourceFactory(this, getString(R.string.app_name))
            val mediaSource = ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(Uri.parse(article.stream!!.url)))
            player.setMediaSource(mediaSource, 0)
            binding.streamPlayer.player = player
            player.prepare()

            // Tapping the overlay opens the stream in a fullscreen screen, which gets the same
            // URL.
            binding.fakeStreamView.setOnClickListener { startActivity(Intent(this, StreamFullscreenActivity::class.java).putExtra("stream_url", article.stream!!.url)) }
            binding.streamContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the images adapter. A single image opens the one-image viewer with its URL. More
     * images open the multi-image viewer with the whole list and the tapped position.
     */
    override fun onItemClick(position: Int, item: String) {
        if (article.images.isNullOrEmpty()) return
        val intent = if (article.images?.size == 1) {
            Intent(this, ImageFullscreenActivity::class.java)
                .putExtra("image_url", article.images?.first())
        } else {
            Intent(this, MultiImageFullscreenActivity::class.java)
                .putExtra("image_urls", ArrayList(article.images!!))
                .putExtra("selected_position", position)

        }
        startActivity(intent)
    }

    /**
     * The player's own fullscreen mode is left right away, and a separate fullscreen screen is
     * launched with the current video state; the result comes back through
     * youtubeFullScreenContract.
     */
    override fun onYouTubePlayerEnterFullScreen() {
        binding.youtubePlayer.exitFullScreen()
        youtubeFullScreenContract.launch(youtubeTracker.getVideoState())
    }

    override fun onYouTubePlayerExitFullScreen() {

    }

    companion object {
        /**
         * Intent extra key under which the launching screen must put the Article; onCreate fails
         * if it is missing.
         */
        const val ARTICLE = "article"
    }
}
