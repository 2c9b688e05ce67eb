/*
 * Shows one original feed card as a header above a scrolling web view that renders the article's
 * HTML, and keeps the two in step as the page scrolls. onCreate reads the card from the intent,
 * binds the header, and wires the web view, the bookmark buttons, the loading pipeline and the
 * optional interstitial ad into one CompositeDisposable. Page loads go through a PublishSubject
 * that feeds the article repository, and results either reach the web view or switch the
 * ViewAnimator to an error child. Scroll offsets come back through onScrolled, which moves the
 * background, shadow, progress bar and toolbar, and switches the header between interactive
 * foreground controls and their inert background copies. The shared-element enter transition is
 * postponed until the header image settles or a timer fires.
 */
package com.midelin.app.webview.original

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import admob.AdFrequencyController
import admob.NonPersonalizedAdsRequest
import app.bookmarks.Bookmark
import app.bookmarks.NewsAndStoriesBookmark
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.glide.transformations.MaskTransformation
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import com.midelin.app.interest.InterestActivity
import com.midelin.app.shared.view.TitleTextView
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.webview.original.OriginalWebView.ScrollCallback
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import app.feed.article.OriginalCardHolder
import app.feed.article.ArticleFailureResponse
import app.feed.article.ArticleSuccess
import app.feed.article.ArticleRepository
import app.feed.article.OriginalWebViewIntents
import appsupport.BaseActivity
import appsupport.IntentFactory
import appsupport.TextTruncator
import com.midelin.app.extensions.load
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.glide.empty.EmptyImage
import app.image2.ThemeImageCache
import app.interests3.InterestLookup
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import app.extensions3.safelyCollectFlow
import vignette.VignetteUrlBuilder
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.midelin.core.scheduler.SchedulerProvider
import optin.OptInPreferences
import optin.TrackingCookieWriter
import androidx.core.app.SharedElementCallback
import com.midelin.app.theme.ThemeProvider
import app.core.DurationConverter
import app.analytics4.EventsProvider
import app.feed.transition.ImageSpec
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.expandTouchArea
import com.cydanix.commons.extensions.isOreoOrHigher
import app.ui.extensions.removeTouchDelegate
import com.cydanix.commons.extensions.setTransitionNameCompat
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import app.video.VideoLauncher
import app.article.presentation.ArticleViewModel
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kotlin.math.max
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Views are looked up in onCreate and bindCard, so every method that touches them, including
 * onScrolled, must run after those two have finished.
 */
class OriginalWebViewActivity : BaseActivity(), ScrollCallback {

    private lateinit var webViewShadow: View
    /**
     * Pixel height of the shadow drawn at the top edge of the web content; it is subtracted so the
     * shadow sits just above the web view's top edge.
     */
    private var webViewShadowHeight: Int = 0
    private lateinit var webViewBackground: View
    private lateinit var pageTitle: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var noConnectionLayout: View
    private lateinit var errorLayout: View
    private lateinit var card: FrameLayout
    private lateinit var cardOverlay: View
    private lateinit var buttonsLayout: FrameLayout
    private lateinit var backButtonNavbar: View
    private lateinit var backButton: View
    private lateinit var metadataBackground: View
    private lateinit var topGradient: View
    private lateinit var bookmarkButton: ImageView
    private lateinit var bookmarkToolbarButton: ImageView

    /**
     * Pixel height of the header card, read from a dimension that depends on whether the card has
     * a video. Every scroll offset and margin in this class is measured against this value.
     */
    private var cardHeight: Int = 0
    private var toolbarHeight: Int = 0
    /**
     * Same card height read from an integer resource rather than a dimension; it is only handed to
     * the view model as the top offset.
     */
    private var cardIntegerHeight: Int = 0
    private lateinit var itemId: String
    /**
     * Stays null unless the ad interval is enabled in onCreate, so every use goes through a safe
     * call.
     */
    private var interstitialAd: InterstitialAd? = null

    private lateinit var foregroundTagButton: TextView
    private lateinit var backgroundTagButton: TextView
    private lateinit var backgroundShareButton: View
    private lateinit var foregroundShareButton: View
    private lateinit var backgroundPlayButton: View
    private lateinit var foregroundPlayButton: View
    private lateinit var foregroundAttribution: TextView
    private lateinit var backgroundAttribution: TextView
    private lateinit var viewAnimator: ViewAnimator
    private lateinit var webView: OriginalWebView
    /**
     * These three values are ViewAnimator child indices: 0 for loading, 1 for content and 2 for
     * error.
     */
    private val errorChild = 2
    private lateinit var toolbar: View
    private val contentChild = 1
    private var loadingChild: Int = 0

    /**
     * Each dependency is resolved from Koin on first access, and the lock keeps a single instance
     * even if it is first touched off the main thread.
     */
    private val cardIntentReader: OriginalWebViewIntents by lazy(SYNCHRONIZED) { get<OriginalWebViewIntents>() }
    private val contentLoader: ArticleRepository by lazy(SYNCHRONIZED) { get<ArticleRepository>() }
    private val themeProvider: ThemeProvider by lazy(SYNCHRONIZED) { get<ThemeProvider>() }
    private val themeImageCache: ThemeImageCache by lazy(SYNCHRONIZED) { get<ThemeImageCache>() }
    private val vignetteUrlBuilder: VignetteUrlBuilder by lazy(SYNCHRONIZED) { get<VignetteUrlBuilder>() }
    /**
     * The view model's definitions read the card from originalCardHolder, so onCreate fills the
     * holder before anything touches this property.
     */
    private val viewModel: ArticleViewModel by viewModel()
    private val navigator: IntentFactory by lazy(SYNCHRONIZED) { get<IntentFactory>() }
    private val schedulers: SchedulerProvider by lazy(SYNCHRONIZED) { get<SchedulerProvider>() }
    private val analyticsTracker: EventsProvider by lazy(SYNCHRONIZED) { get<EventsProvider>() }
    internal val videoLauncher: VideoLauncher by lazy(SYNCHRONIZED) { get<VideoLauncher>() }
    private val interestRepository: InterestLookup by lazy(SYNCHRONIZED) { get<InterestLookup>() }
    private val trackingCookieWriter: TrackingCookieWriter by lazy(SYNCHRONIZED) { get<TrackingCookieWriter>() }
    private val optInPreferences: OptInPreferences by lazy(SYNCHRONIZED) { get<OptInPreferences>() }
    private val durationConverter: DurationConverter by lazy(SYNCHRONIZED) { get<DurationConverter>() }
    private val adFrequencyController: AdFrequencyController by lazy(SYNCHRONIZED) { get<AdFrequencyController>() }
    private val nonPersonalizedAdsRequest: NonPersonalizedAdsRequest by lazy(SYNCHRONIZED) { get<NonPersonalizedAdsRequest>() }
    private val originalCardHolder: OriginalCardHolder by lazy(SYNCHRONIZED) { get<OriginalCardHolder>() }

    /**
     * Holds every Rx subscription made here; onDestroy disposes them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Carries the toolbar's target translation from onScrolled. Only two values are ever emitted,
     * 0 to show the toolbar and minus the toolbar height to hide it.
     */
    private val toolbarTranslationSubject = PublishSubject.create<Float>()
    /**
     * Fires when the header image load succeeds or fails. It is one of the two triggers that start
     * the postponed enter transition.
     */
    private val imageSettledSubject = PublishSubject.create<Unit>()

    /**
     * Mirrors the last bookmark state pushed by the view model; bookmark clicks ask for the
     * opposite of this value.
     */
    private var isBookmarked = false

    /**
     * Uses progressBar, pageTitle and webView, so it has to run after those views have been looked
     * up.
     */
    private fun setupWebViewClients() {
        webView.webViewClient = object : WebViewClient() {

            // Older platform versions call the String overload and newer ones call the
            // WebResourceRequest overload, so both route to the same handler.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                openUrlInCuratedView(url)
                // Returning true cancels the navigation in this WebView. Every link therefore
                // opens in a new CuratedWebViewActivity, and the article page stays loaded.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                openUrlInCuratedView(url)
                return true
            }

            private fun openUrlInCuratedView(url: String) {
                val intent = CuratedWebViewActivity.createIntent(this@OriginalWebViewActivity, url)
                startActivity(intent)
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            // Progress runs from 0 to 100. At 100 the bar is only faded to alpha 0; its visibility
            // is left alone here, and onResume hides it again when it is resumed.
            override fun onProgressChanged(view: WebView, progress: Int) {
                progressBar.progress = progress
                if (progress == 100) {
                    progressBar.animate().alpha(0f).start()
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                pageTitle.text = title
            }
        }
        // Subscribes this activity to scroll offsets, which arrive in onScrolled.
        webView.callback = this
    }

    /**
     * Does nothing unless the ad interval is enabled. It marks an ad as pending first, and only
     * starts a request when the ad is neither loading nor already loaded, so repeated calls do not
     * stack requests.
     */
    private fun loadInterstitialAd() {
        if (!adFrequencyController.isAdIntervalEnabled()) {
            return
        }
        adFrequencyController.triggerAdPending()
        interstitialAd?.let { controller ->
            if (!controller.isLoading() && !controller.isLoaded()) {
                controller.loadAd(nonPersonalizedAdsRequest.buildRequest())
            }
        }
    }

    /**
     * The host is taken from OkHttp's parser. A malformed URL, or one whose scheme is not http or
     * https, parses to null, and then no cookie is written.
     */
    private fun setOptInCookieForUrl(url: String) {
        val host = url.toHttpUrlOrNull()?.host
        if (host != null) {
            trackingCookieWriter.setOptInCookie(optInPreferences.isOptedIn(), url, host)
        }
    }

    /**
     * Binds the header to the card. It also assigns the lateinit background and foreground control
     * fields, so setCardInteractive and onScrolled only work after this has run. It relies on
     * cardHeight already being set by onCreate.
     */
    private fun bindCard(card: OriginalCard, imageSpec: ImageSpec) {
        val background = findViewById<View>(R.id.background)
        val image = findViewById<ImageView>(R.id.orginalCuratedItemImage)
        val description = findViewById<TextView>(R.id.description)
        val time = findViewById<TextView>(R.id.time)
        val share = findViewById<View>(R.id.share)
        val headline = findViewById<TitleTextView>(R.id.headline)

        // The card background and the overlay that darkens it on scroll are both sized to the
        // computed card height.
        background.layoutParams.height = cardHeight
        cardOverlay.layoutParams.height = cardHeight
        backgroundTagButton = findViewById(R.id.background_tag_button)
        backgroundPlayButton = findViewById(R.id.background_play_button)
        backgroundShareButton = findViewById(R.id.background_share_action)
        backgroundAttribution = findViewById(R.id.background_attribution)
        foregroundTagButton = findViewById(R.id.foreground_tag_button)
        foregroundPlayButton = findViewById(R.id.foreground_play_button)
        foregroundShareButton = findViewById(R.id.foreground_share_action)
        foregroundAttribution = findViewById(R.id.foreground_attribution)
        // Starts in the interactive state: foreground controls visible and clickable, background
        // copies hidden.
        setCardInteractive(true)
        // A positive size carried over from the feed is applied in raw pixels, so the headline
        // keeps the size it had in the list. With 0 the layout's own size is kept.
        if (imageSpec.titlePxSize > 0f) {
            headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageSpec.titlePxSize)
        }
        description.setVisibleOrGone(imageSpec.hasDescription)
        topGradient.setVisibleOrGone(imageSpec.hasSharedTransition)

        // These names must match the ones used on the launching screen's views, or those elements
        // will not animate across during the shared-element transition.
        background.setTransitionNameCompat(R.string.background_transition_name)
        image.setTransitionNameCompat(R.string.image_transition_name)
        foregroundTagButton.setTransitionNameCompat(R.string.tag_transition_name)
        // The play button only gets a transition name when the card has a video, since it is
        // hidden otherwise.
        if (card.hasVideo) {
            foregroundPlayButton.setTransitionNameCompat(R.string.play_transition_name)
        }
        headline.setTransitionNameCompat(R.string.headline_transition_name)
        description.setTransitionNameCompat(R.string.description_transition_name)
        time.setTransitionNameCompat(R.string.time_transition_name)
        foregroundAttribution.setTransitionNameCompat(R.string.attribution_transition_name)
        foregroundShareButton.setTransitionNameCompat(R.string.share_transition_name)
        metadataBackground.setTransitionNameCompat(R.string.metadata_background_transition_name)
        topGradient.setTransitionNameCompat(R.string.top_gradient_transition_name)

        // The theme gives the card's background color, the attribution color and the headline
        // style.
        val theme = themeProvider.getTheme(card.themeId)

        background.setBackgroundColor(theme.color1)
        backgroundAttribution.setTextColor(theme.color2)
        foregroundAttribution.setTextColor(theme.color2)

        val titleTextStyle = theme.textStyle1.textViewStyle()
        headline.setDecoration(titleTextStyle, theme.color2)
        headline.setTextColor(ContextCompat.getColor(baseContext, titleTextStyle.colorRes))

        time.text = card.date.toRelativeTimeString(this)
        backgroundPlayButton.setVisibleOrGone(card.hasVideo)
        foregroundPlayButton.setVisibleOrGone(card.hasVideo)
        headline.text = TextTruncator.truncate(card.title)
        description.text = card.description
        backgroundAttribution.text = card.attribution
        foregroundAttribution.text = card.attribution

        // Only the first tag is shown. A null or empty tag list passes null on, and the same first
        // tag is what the tag click opens.
        backgroundTagButton.setTextAndVisibility(card.tags?.getOrNull(0)?.name)
        foregroundTagButton.setTextAndVisibility(card.tags?.getOrNull(0)?.name)

        foregroundTagButton.expandTouchArea()

        // All click and layout subscriptions made here are added to disposables, so they end in
        // onDestroy.
        disposables.addAll(
            foregroundTagButton.clicks()
                .map { card.tags ?: emptyList() }
                .filter { it.isNotEmpty() }
                .map { it.first() }
                .switchMap { tag ->
                    Observable.fromCallable { interestRepository.findInterestBySlug(tag.topicSlug)?.id.orEmpty() }
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                }
                .filter { it.isNotEmpty() }
                .subscribe { startActivity(InterestActivity.newIntent(this, it)) },

            Observable.merge(foregroundShareButton.clicks(), share.clicks())
                .subscribe {
                    // The view model records the share, and the share intent carries the card's
                    // source URL.
                    viewModel.onShareArticle()
                    startActivity(navigator.createShareIntent(card.sourceUrl))
                },

            foregroundPlayButton.clicks()
                .subscribe { card.video?.let { videoLauncher.openVideo(this, it) } },

            // The foreground play button is moved onto the background one once it has been laid out.
            backgroundPlayButton.layoutChanges()
                .filter { backgroundPlayButton.width > 0 }
                .take(1)
                .subscribe {
                    val location = IntArray(2)
                    backgroundPlayButton.getLocationOnScreen(location)
                    val backgroundY = location[1]
                    foregroundPlayButton.getLocationOnScreen(location)
                    val foregroundY = location[1]
                    // For example, with the background button at screen y 900 and the foreground
                    // one at 940, the foreground's y drops by 40 so the two line up. take(1) makes
                    // this a one-off adjustment on the first non-zero-width layout.
                    foregroundPlayButton.y = foregroundPlayButton.y - (foregroundY - backgroundY)
                },

            foregroundAttribution.clicks()
                .subscribe {
                    val intent = CuratedWebViewActivity.createIntent(this, card.attributionUrl)
                    startActivity(intent)
                }
        )

        // With no image URL, a theme-colored empty image is loaded. This branch never emits on
        // imageSettledSubject, so the enter transition waits for the 250 ms timer.
        if (card.imageUrl.isNullOrEmpty()) {
            image.load(
                source = EmptyImage(),
                drawablePlaceholder = ColorDrawable(theme.color1),
                transformation = ThemeBackgroundTransformation(this, themeImageCache, theme, true),
                disallowHardwareConfig = isOreoOrHigher()
            )
        } else {
            // Both success and failure emit on imageSettledSubject, so the postponed transition starts as
            // soon as the image settles either way.
            image.load(
                source = imageSpec.buildUrl(card.imageUrl, vignetteUrlBuilder),
                drawablePlaceholder = ColorDrawable(theme.color1),
                transformation = MaskTransformation(this, themeImageCache, theme, false),
                diskCacheStrategy = DiskCacheStrategy.RESOURCE,
                size = imageSpec.getWidth() to imageSpec.getHeight(),
                onSuccess = {
                    imageSettledSubject.onNext(Unit)
                    false
                },
                onFail = {
                    imageSettledSubject.onNext(Unit)
                    false
                },
                disallowHardwareConfig = isOreoOrHigher()
            )
        }
    }

    /**
     * Swaps which copy of the header controls is shown. Interactive gives foreground alpha 1 and
     * clickable, with background alpha 0. Non-interactive reverses the alphas and disables clicks.
     * The expanded touch area on the tag button is added or removed along with it.
     */
    private fun setCardInteractive(interactive: Boolean) {
        val backgroundAlpha = if (interactive) 0f else 1f
        backgroundTagButton.alpha = backgroundAlpha
        backgroundPlayButton.alpha = backgroundAlpha
        backgroundShareButton.alpha = backgroundAlpha
        backgroundAttribution.alpha = backgroundAlpha

        val foregroundAlpha = if (interactive) 1f else 0f
        foregroundTagButton.alpha = foregroundAlpha
        foregroundPlayButton.alpha = foregroundAlpha
        foregroundShareButton.alpha = foregroundAlpha
        foregroundAttribution.alpha = foregroundAlpha

        foregroundTagButton.isClickable = interactive
        foregroundPlayButton.isClickable = interactive
        foregroundShareButton.isClickable = interactive
        foregroundAttribution.isClickable = interactive

        if (interactive) {
            foregroundTagButton.expandTouchArea()
        } else {
            foregroundTagButton.removeTouchDelegate()
        }
    }

    private fun showInterstitialAd() {
        interstitialAd?.show()
    }

    /**
     * Returns a taller pixel height when the card has a video, which leaves room for the play
     * button.
     */
    private fun getImageHeight(hasVideo: Boolean): Int {
        return if (hasVideo) {
            resources.getDimensionPixelSize(R.dimen.web_view_card_with_play_button_height)
        } else {
            resources.getDimensionPixelSize(R.dimen.web_view_card_height)
        }
    }

    /**
     * Same choice as getImageHeight, made between integer resources instead of dimensions.
     */
    private fun getCardIntegerHeight(hasVideo: Boolean): Int {
        return if (hasVideo) {
            resources.getInteger(R.integer.web_view_card_with_play_button_height)
        } else {
            resources.getInteger(R.integer.web_view_card_height)
        }
    }

    /**
     * Clicks on either bookmark button are merged and throttled by 500 converted through
     * durationConverter, and the view model is asked for the opposite of isBookmarked. For
     * example, when isBookmarked is false, a click requests true. The new state only arrives later
     * through viewModel.events.
     */
    private fun bindBookmarkButtons() {
        Observable.merge(
            bookmarkButton.clicksThrottled(durationConverter.convert(500L)),
            bookmarkToolbarButton.clicksThrottled(durationConverter.convert(500L))
        )
            .observeOn(schedulers.io())
            .doOnNext { viewModel.onBookmarkArticle(!isBookmarked) }
            .subscribe()
            .addTo(disposables)
    }

    private fun updateBookmarkIcon(bookmark: Bookmark) {
        // Only a NewsAndStoriesBookmark counts as bookmarked; any other Bookmark value shows the
        // empty icon.
        isBookmarked = bookmark is NewsAndStoriesBookmark

        @DrawableRes val drawableRes = if (isBookmarked)
            R.drawable.ic_bookmark_filled_x24 else R.drawable.ic_bookmark_x24

        bookmarkButton.setImageResource(drawableRes)
        bookmarkToolbarButton.setImageResource(drawableRes)

        @ColorRes val colorRes = if (isBookmarked) R.color.colorAccent else R.color.text_primary
        // Only the toolbar button is tinted; the header button keeps the drawable's own colors.
        bookmarkToolbarButton.setTintCompat(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Everything follows the scroll offset against cardHeight. For example, with cardHeight 600
     * and y 150, the web background and progress bar move to 450, the overlay alpha becomes 0.25,
     * and the card stays visible.
     */
    override fun onScrolled(y: Int) {
        // y - is scroll Y
        webViewBackground.translationY = max(0f, cardHeight - y.toFloat())
        webViewShadow.translationY = cardHeight - webViewShadowHeight - y.toFloat()
        progressBar.translationY = cardHeight - y.toFloat()
        cardOverlay.alpha = 1f * y / cardHeight
        card.setVisibleOrGone(y < cardHeight)
        cardOverlay.setVisibleOrGone(y < cardHeight)

        // The toolbar is shown once less than a toolbar height of the card is left on screen. With
        // cardHeight 600 and toolbarHeight 168, that happens for y above 432. Repeated values are
        // dropped downstream by distinctUntilChanged.
        toolbarTranslationSubject.onNext(
            if (y > cardHeight - toolbarHeight) {
                0f
            } else {
                -toolbarHeight.toFloat()
            }
        )
        // The header controls only stay interactive while the page is scrolled less than 10 pixels
        // from the top.
        setCardInteractive(y < 10)
    }

    /**
     * Puts the header back into its visible, interactive state before leaving, so the return
     * transition shows the full card even if the page was scrolled away.
     */
    override fun onBackPressed() {
        setCardInteractive(true)
        card.setVisibleOrGone(true)
        cardOverlay.setVisibleOrGone(true)

        // Logs a close event for the card id before the exit animations start.
        analyticsTracker.internalWebviewEvents().close(itemId)

        // The content and its background slide down by one full screen height while the back
        // button and toolbar fade out.
        val y = resources.displayMetrics.heightPixels.toFloat()
        viewAnimator.animate().translationY(y).start()
        webViewBackground.animate().translationY(y).start()
        backButton.animate().alpha(0F).start()
        toolbar.animate().alpha(0F).start()

        super.onBackPressed()
    }

    /**
     * The steps below run in a fixed order. cardHeight is computed before bindCard, the progress
     * bar and web view are looked up before setupWebViewClients, and every subscriber is attached
     * before the first load is triggered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val card = cardIntentReader.getCard(intent)
        // The scoped definitions (view model, bookmark use cases) read the card from this holder.
        originalCardHolder.originalCard = card
        setContentView(R.layout.activity_original_web_view)

        // Empty callbacks are set, and the enter transition is postponed until the header image is
        // ready.
        ActivityCompat.setEnterSharedElementCallback(this, object : SharedElementCallback() {})
        ActivityCompat.setExitSharedElementCallback(this, object : SharedElementCallback() {})
        ActivityCompat.postponeEnterTransition(this)

        webViewShadowHeight = resources.getDimensionPixelSize(R.dimen.web_view_shadow_height)
        toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)

        viewAnimator = findViewById(R.id.web_view_animator)
        this.card = findViewById(R.id.background)
        toolbar = findViewById(R.id.toolbar)
        pageTitle = findViewById(R.id.page_title)
        cardOverlay = findViewById(R.id.card_overlay)
        noConnectionLayout = findViewById(R.id.no_connection)
        errorLayout = findViewById(R.id.error_message)
        buttonsLayout = findViewById(R.id.buttons_layout)
        backButtonNavbar = findViewById(R.id.back_button_navbar)
        backButton = findViewById(R.id.back_button)
        metadataBackground = findViewById(R.id.metadata_background)
        topGradient = findViewById(R.id.card_top_gradient)
        bookmarkButton = findViewById(R.id.bookmark_button)
        bookmarkToolbarButton = findViewById(R.id.bookmark_toolbar_button)

        // The back button starts invisible and the toolbar starts above the screen. Timers and
        // scrolling bring them in later.
        backButton.alpha = 0f
        toolbar.translationY = -toolbarHeight.toFloat()

        val imageSpec = cardIntentReader.getTransitionData(intent)
        itemId = card.id
        cardHeight = getImageHeight(card.hasVideo)
        cardIntegerHeight = getCardIntegerHeight(card.hasVideo)

        bindCard(card, imageSpec)

        (noConnectionLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = cardHeight
        (errorLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = cardHeight
        buttonsLayout.layoutParams.height = cardHeight

        progressBar = findViewById(R.id.progress_bar)
        progressBar.translationY = cardHeight.toFloat()
        webViewShadow = findViewById(R.id.web_view_shadow)
        webViewShadow.translationY = cardHeight.toFloat() - webViewShadowHeight
        webView = findViewById(R.id.observable_web_view)
        webViewBackground = findViewById(R.id.web_view_background)
        setupWebViewClients()

        // The view model gets the card height from the integer resource, not the pixel value.
        viewModel.onTopOffsetChanged(cardIntegerHeight)
        val url = viewModel.articleUrl
        // The opt-in cookie is written before the first load of this URL.
        setOptInCookieForUrl(url)
        bindBookmarkButtons()

        // Every emission shows the loading indicator and (re)loads the content.
        val loadingIndicatorAllowingSubject = PublishSubject.create<Unit>()
        // The three timers fire on RxJava's default scheduler and hop to main before touching
        // views.
        disposables.addAll(
            toolbarTranslationSubject
                .distinctUntilChanged()
                .subscribe { position -> toolbar.animate().translationY(position).start() },

            Observable.merge(backButtonNavbar.clicks(), backButton.clicks())
                .subscribe { onBackPressed() },

            Observable.timer(400L, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.main())
                .subscribe { backButton.animate().alpha(1f).start() },

            Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.main())
                .subscribe {
                    // After 100 ms, the animator and the web background are placed one screen
                    // height down, made visible, and slid up. The animator slides to 0, and the
                    // background stops at cardHeight, just under the header.
                    viewAnimator.translationY = resources.displayMetrics.heightPixels.toFloat()
                    viewAnimator.visibility = View.VISIBLE
                    viewAnimator.animate().translationY(0f).start()

                    webViewBackground.translationY = resources.displayMetrics.heightPixels.toFloat()
                    webViewBackground.visibility = View.VISIBLE
                    webViewBackground.animate().translationY(cardHeight.toFloat()).start()
                },

            noConnectionLayout.clicks()
                .subscribe { loadingIndicatorAllowingSubject.onNext(Unit) },

            loadingIndicatorAllowingSubject
                .subscribe {
                    viewAnimator.displayedChild = loadingChild
                    progressBar.setVisibleOrGone(true)
                },

            loadingIndicatorAllowingSubject
                .switchMap {
                    contentLoader.load(url)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                }
                .subscribe { result ->
                    if (result is ArticleSuccess) {
                        // The article URL is used as the base URL, so relative links and resources
                        // in the HTML resolve against the article's own address. The encoding is
                        // UTF-8, the MIME type is left null, and no history URL is given.
                        webView.loadDataWithBaseURL(
                            url, result.html, null,
                            StandardCharsets.UTF_8.name(), null
                        )
                    } else {
                        // If the failure reports no connection, the animator shows child 1; any
                        // other failure shows child 2. Either way the progress bar is hidden.
                        viewAnimator.displayedChild = if (result is ArticleFailureResponse && !result.isConnected) {
                            contentChild
                        } else {
                            errorChild
                        }
                        progressBar.setVisibleOrGone(false)
                    }
                },

            // The shared element transition starts once the image is ready, or after 250 ms at the latest.
            Observable.merge(
                Observable.timer(250L, TimeUnit.MILLISECONDS),
                imageSettledSubject
            )
                .observeOn(schedulers.main())
                .subscribe { ActivityCompat.startPostponedEnterTransition(this) }
        )

        // This first emission starts the initial load. It must come after the subscriptions above,
        // because a PublishSubject does not replay to later subscribers.
        loadingIndicatorAllowingSubject.onNext(Unit)

        // When ads are disabled, interstitialAd stays null, so loadInterstitialAd, showInterstitialAd
        // and the teardown in onDestroy do nothing with it.
        if (adFrequencyController.isAdIntervalEnabled()) {
            // Each emission from the frequency controller shows the loaded interstitial on the
            // main thread.
            adFrequencyController.showAdObservable()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.main())
                .subscribe { showInterstitialAd() }
                .addTo(disposables)

            val interstitialAd = InterstitialAd(this).apply {
                setAdUnitId(AdFrequencyController.adUnitId)
                setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Closing an ad tells the controller it may schedule the next one.
                        adFrequencyController.setAdReady()
                    }
                })
            }
            this.interstitialAd = interstitialAd
            loadInterstitialAd()
        }

        // Each bookmark state from the view model updates both icons and isBookmarked.
        safelyCollectFlow(viewModel.events) { bookmark ->
            updateBookmarkIcon(bookmark)
        }
    }

    override fun onDestroy() {
        // Subscriptions are disposed first, so no pending callback touches the web view after it
        // is destroyed. The scroll callback is cleared next so this activity no longer receives
        // scroll offsets.
        disposables.dispose()
        webView.callback = null
        webView.destroy()
        // The ad listener is detached so the ad no longer calls back into this activity.
        interstitialAd?.setAdListener(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The bar is shown only while the page has not finished loading, and is hidden once
        // progress reaches 100.
        progressBar.setVisibleOrGone(progressBar.progress < 100)
    }
}
