/*
 * Hosts a wiki article in a custom WebView and wires its toolbar, bottom navigation and
 * interstitial ads to an ArticlePresenter that drives the view. onCreate stores the intent's
 * ArticleData in the shared ArticleContext and sets up the WebView clients and button streams. It
 * then attaches the presenter and asks it to load, and the presenter answers through the
 * ArticleView methods such as loadUrl, setWikiMode and openTagPage. Each new URL in the WebView
 * history refreshes the back and forward buttons, asks the presenter for article info and, when
 * ads are ready, preloads an interstitial that the presenter's ad stream later shows. All Rx
 * subscriptions share one CompositeDisposable, which onDestroy clears before the WebView is
 * destroyed.
 */
package com.midelin.app.wiki.article

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.midelin.app.R
import com.midelin.app.deeplink.DeepLinkActivity
import admob.AdFrequencyController
import admob.NonPersonalizedAdsRequest
import app.article.ArticleData
import app.article.ArticlePresenter
import app.article.ArticleView
import app.article.inject.ArticleContext
import app.article.events.ArticleEventViewModel
import appsupport.BaseActivity
import appsupport.IntentFactory
import app.analytics4.EventsProvider
import com.cydanix.commons.extensions.addTo
import androidx.core.view.isVisible
import app.ui.extensions.clicksThrottled
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.midelin.core.scheduler.SchedulerProvider
import app.core.DurationConverter
import app.discussions.tracking.DiscussionsTracker.ArticleSource
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.setTintCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.jakewharton.rxbinding3.view.clicks

class ArticleActivity : BaseActivity(), ArticleView {

    /**
     * Read lazily from the extras under the key that createIntent writes; a missing or differently
     * typed extra fails the cast on first access, which happens in onCreate through
     * bindArticleData.
     */
    private val articleData: ArticleData by lazy {
        intent.getParcelableExtra<Parcelable>(INTENT_ARG_ARTICLE_DATA) as ArticleData
    }

    /**
     * Koin builds the view model with the article data as its parameter, so creating it also
     * forces articleData to be read.
     */
    private val eventViewModel: ArticleEventViewModel by viewModel { parametersOf(articleData) }

    private val presenter by inject<ArticlePresenter>()
    private val articleContext by inject<ArticleContext>()

    private val router by inject<IntentFactory>()
    private val schedulers by inject<SchedulerProvider>()
    private val eventsProvider by inject<EventsProvider>()
    private val durationConverter by inject<DurationConverter>()

    private val nonPersonalizedAdsRequest by inject<NonPersonalizedAdsRequest>()

    private val webView: ArticleWebView by bindView(R.id.web_view)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val pageTitle: TextView by bindView(R.id.title)
    private val closeButton: View by bindView(R.id.back_button)
    private val shareButton: View by bindView(R.id.share)
    private val bookmarkButton: ImageView by bindView(R.id.bookmark_button)
    private val relatedPostsButton: TextView by bindView(R.id.navigation_related_posts)
    private val bottomNavigation: View by bindView(R.id.bottom_navigation)
    private val backButton: View by bindView(R.id.navigation_back)
    private val forwardButton: View by bindView(R.id.navigation_forward)
    private val videoContainer: FrameLayout by bindView(R.id.video_container)

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var interstitialAd: InterstitialAd? = null

    /**
     * Owns every subscription made here, including the two made inside the scroll listener;
     * onDestroy clears it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun showInterstitialAd() {
        interstitialAd?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wiki_article)
        // Runs before the presenter is attached, so the ArticleContext already holds the data and
        // tracker when the presenter is attached and asked to load.
        bindArticleData(articleData)
        initWebView()
        initNavigationButtons()
        initToolbarButtons()

        presenter.attachView(this)
        presenter.loadArticle()

        // interstitialAd stays null when video is disabled; every use of it is null-safe.
        if (presenter.isAdReady()) {
            // Each emission from the presenter's ad stream shows the interstitial, with the
            // subscription work on the io scheduler and the show call on the main thread.
            presenter.observeAds()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe { showInterstitialAd() }
                .addTo(disposables)
            // Created only when ads are ready; when the ad is closed, control goes back to the
            // presenter through onResume.
            interstitialAd = InterstitialAd(this).apply {
                setAdUnitId(AdFrequencyController.adUnitId)
                setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        presenter.onResume()
                    }
                })
            }
        }
    }

    /**
     * Subscriptions, WebView callbacks and the ad listener are dropped before webView.destroy, so
     * later events do not reach a detached presenter or a destroyed view.
     */
    override fun onDestroy() {
        presenter.detachView()
        disposables.clear()
        webView.callback = null
        webView.webChromeClient = null
        customViewCallback = null
        interstitialAd?.setAdListener(null)
        webView.destroy()
        super.onDestroy()
    }

    private fun initNavigationButtons() {
        // Back and forward each log a tracker event and then move through the WebView history;
        // updateNavigation keeps their enabled state in step.
        backButton.clicks()
            .subscribe {
                eventsProvider.fandomWikiTracker().trackBack()
                webView.goBack()
            }.addTo(disposables)
        forwardButton.clicks()
            .subscribe {
                eventsProvider.fandomWikiTracker().trackForward()
                webView.goForward()
            }.addTo(disposables)
        relatedPostsButton.clicks()
            .subscribe {
                eventsProvider.fandomWikiTracker().trackRelatedPost()
                // Passes the current page URL as the search query; it can be null before any page
                // has loaded.
                presenter.onSearchQuery(webView.url)
            }.addTo(disposables)
    }

    private fun initToolbarButtons() {
        closeButton.clicks()
            .subscribe { finish() }
            .addTo(disposables)
        // Sharing goes through the presenter with the current page URL; when no page is loaded yet
        // the URL is null and a toast is shown instead.
        shareButton.clicks()
            .subscribe {
                val url = webView.url
                if (url != null) {
                    presenter.onLinkClicked(url)
                } else {
                    Toast.makeText(this, R.string.something_went_wrong_short, Toast.LENGTH_LONG).show()
                }
            }.addTo(disposables)
        // Bookmark taps are rate-limited over the window that durationConverter derives from 500L
        // before toggling through the presenter.
        bookmarkButton.clicksThrottled(durationConverter.convert(500L))
            .subscribe { presenter.toggleBookmark() }
            .addTo(disposables)
    }

    private fun initWebView() {
        // A colour value of 0 is fully transparent, so the layout behind the WebView shows until
        // the page paints.
        webView.setBackgroundColor(0)
        webView.webChromeClient = object : WebChromeClient() {
            // Fullscreen content such as video goes into videoContainer, and its callback is kept
            // so onBackPressed can end fullscreen first.
            override fun onHideCustomView() {
                videoContainer.isVisible = false
                videoContainer.removeAllViews()
                customViewCallback = null
            }

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
                // For example, progress 60 keeps the bar visible and 100 hides it.
                progressBar.isVisible = newProgress < 100
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                pageTitle.text = title
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                videoContainer.addView(view)
                videoContainer.isVisible = true
                customViewCallback = callback
            }
        }
        webView.webViewClient = object : WebViewClient() {
            private var lastUrl: String? = null

            // Asks the presenter whether to take over the URL; when it does, its urlToLoad is
            // loaded into the same WebView. Because apply returns its receiver, the null check is
            // true exactly when takeIf kept the result, which returns true and stops the default
            // load.
            private fun handleUrl(webView: WebView, url: String): Boolean {
                return presenter.shouldOverrideUrl(url)
                        .takeIf { it.shouldOverride }
                        ?.apply { webView.loadUrl(this.urlToLoad) } != null
            }

            // This is the request-based variant for newer APIs. Both overloads share handleUrl and
            // fall back to the default handling when the presenter declines.
            @TargetApi(24)
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(webView, request.url.toString()) || super.shouldOverrideUrlLoading(webView, request)
            }

            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return handleUrl(webView, url) || super.shouldOverrideUrlLoading(webView, url)
            }

            // lastUrl filters repeated reports of the same URL, such as a reload, so the
            // navigation update, the article info request and page tracking run once for each
            // distinct URL.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                if (lastUrl != url) {
                    updateNavigation(url)
                    trackPageView(url)
                    lastUrl = url
                }
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            // Any certificate error cancels the load; the page never proceeds past an SSL error.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }
        // Drives the bottom navigation from scroll positions: scrolling up brings it back to 0 and
        // scrolling down slides it off by its own height.
        webView.callback = object : ArticleWebView.ScrollListener {
            private var lastScroll = 0
            private val animateSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

            init {
                // Skips the first scroll event and drops repeated directions, so only a direction
                // change that holds for 150 ms animates the bar.
                animateSubject
                    .skip(1L)
                    .distinctUntilChanged()
                    .debounce(150L, TimeUnit.MILLISECONDS)
                    .observeOn(schedulers.main())
                    .subscribe {
                        val targetY = if (it) 0 else bottomNavigation.height
                        bottomNavigation.animate().translationY(targetY.toFloat()).start()
                    }
                    .addTo(disposables)
                // Separately, 4000 ms after the last scroll event in either direction the bar
                // slides away, so it does not stay on screen while the reader is idle.
                animateSubject
                    .debounce(4000L, TimeUnit.MILLISECONDS)
                    .observeOn(schedulers.main())
                    .subscribe {
                        bottomNavigation.animate().translationY(bottomNavigation.height.toFloat()).start()
                    }
                    .addTo(disposables)
            }

            override fun onScrolled(y: Int) {
                // The delta is the previous offset minus the current one. Going from 300 to 250
                // gives 50, which emits true and shows the bar; going from 250 to 300 gives -50,
                // which emits false and hides it; no movement gives 0 and counts as false.
                val delta = lastScroll - y
                animateSubject.onNext(delta > 0)
                lastScroll = y
            }
        }
    }

    /**
     * Re-reads the WebView history for the two buttons and, only for a non-null URL, asks the
     * presenter for that article's info.
     */
    private fun updateNavigation(url: String?) {
        backButton.isEnabled = webView.canGoBack()
        forwardButton.isEnabled = webView.canGoForward()

        url?.let { presenter.loadArticleInfo(it) }
    }

    /**
     * Records the URL with the presenter and starts an ad request only when none is loading or
     * loaded, so page views do not restart a request in progress or replace a ready ad.
     */
    private fun trackPageView(url: String?) {
        if (!presenter.isAdReady()) return
        presenter.setCurrentTag(url)
        interstitialAd?.let {
            if (!it.isLoading() && !it.isLoaded()) {
                it.loadAd(nonPersonalizedAdsRequest.buildRequest())
            }
        }
    }

    private fun bindArticleData(data: ArticleData) {
        articleContext.articleData = data
        articleContext.tracker = eventViewModel
    }

    override fun setNavigationEnabled(enabled: Boolean) {
        relatedPostsButton.isVisible = enabled
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun openUrl(url: String) {
        startActivity(router.createShareIntent(url))
    }

    override fun openTagPage(tagUrl: String) {
        startActivity(
            DeepLinkActivity.buildIntent(
                this,
                tagUrl,
                source = ArticleSource.WIKI_ARTICLE.source
            )
        )
    }

    override fun setWikiMode(isWikiMode: Boolean) {
        // Wiki mode switches the bookmark icon to the filled version tinted with the accent
        // colour; otherwise the outline icon uses the primary text colour.
        bookmarkButton.setImageResource(
            if (isWikiMode) R.drawable.ic_bookmark_filled_x24 else R.drawable.ic_bookmark_x24
        )
        bookmarkButton.setTintCompat(
            ContextCompat.getColor(
                this,
                if (isWikiMode) R.color.colorAccent else R.color.text_primary
            )
        )
    }

    override fun setBookmarkChecked(isBookmarked: Boolean) {
        bookmarkButton.visibility = if (isBookmarked) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            webView.reload()
        }
    }

    override fun onBackPressed() {
        // An open fullscreen view is closed first and consumes the press. Otherwise the WebView
        // history is walked back before the activity handles back itself.
        customViewCallback?.let {
            it.onCustomViewHidden()
            return
        }

        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in the lazy
         * articleData.
         */
        private const val INTENT_ARG_ARTICLE_DATA = "articleData"

        /**
         * NEW_TASK lets the intent be started from a context that is not an activity.
         */
        fun createIntent(context: Context, articleData: ArticleData) =
            Intent(context, ArticleActivity::class.java).putExtra(INTENT_ARG_ARTICLE_DATA, articleData).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
