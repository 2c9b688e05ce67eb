/*
 * Presents a single wiki article shown in a web view: it loads the start URL, rewrites URLs as
 * they are loaded, shares pages, and drives the bookmark and related-posts buttons through an
 * ArticleView. onNavigationRefresh is the hub. For wiki pages it stores the query-less URL in
 * stripedUrl, listens for bookmark changes for that URL, and loads article info into
 * articleInfoCache. bookmarkClicked later reads stripedUrl, the cache and isCurrentUrlBookmarked,
 * so a click does nothing until both async sources have delivered. attachView and detachView
 * bracket the view's life, and detachView drops every running subscription.
 */
package com.midelin.app.wiki.article

import androidx.lifecycle.MutableLiveData
import com.midelin.app.ad.AdMobHelper
import com.midelin.app.api.articleinfo.ArticleInfo
import com.midelin.app.api.articleinfo.ArticleInfoApiResponse
import com.midelin.app.api.articleinfo.ArticleInfoLoader
import com.midelin.app.bookmark.BookmarkTrackerHelper
import com.midelin.app.bookmark.BookmarkType
import com.midelin.app.bookmark.BookmarksManager
import com.midelin.app.bookmark.WikiArticleBookmark
import com.midelin.app.shared.TimeProvider
import com.midelin.app.webview.WebViewUrlHelper
import com.midelin.app.wiki.SaveIxteTroUseCase
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprCookieManager
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.data.WikiDate
import com.cydanix.discussions.post.tags.TagUrlGenerator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ArticlePresenter(
    private val articleData: ArticleData,
    private val webViewUrlHelper: WebViewUrlHelper,
    private val gdprCookieManager: GdprCookieManager,
    private val trackingDataPreferences: TrackingDataPreferences,
    ixteTroUseCase: SaveIxteTroUseCase,
    private val articleInfoLoader: ArticleInfoLoader,
    private val schedulerProvider: SchedulerProvider,
    private val tagUrlGenerator: TagUrlGenerator,
    private val bookmarksManager: BookmarksManager,
    private val timeProvider: TimeProvider,
    private val bookmarkTrackerHelper: BookmarkTrackerHelper,
    private val adMobHelper: AdMobHelper
) {
    /**
     * Set to null on detach, so async results that arrive later are dropped by the safe calls.
     */
    private var view: ArticleView? = null
    private val disposables = CompositeDisposable()
    /**
     * Stays null until the bookmark stream first emits for the current URL, and while null a
     * bookmark click is ignored.
     */
    private var isCurrentUrlBookmarked: Boolean? = null
    private var bookmarksDisposable: Disposable? = null
    /**
     * Holds entries keyed by stripped URL and only for pages reported as articles. Nothing in this
     * class ever removes an entry.
     */
    private val articleInfoCache: MutableMap<String, ArticleInfo> = mutableMapOf()
    /**
     * Last wiki page URL without its query, set by onNavigationRefresh. It is the shared key for
     * bookmarks and the info cache.
     */
    private var stripedUrl: String? = null
    private val lastUrlLiveData: MutableLiveData<String> = MutableLiveData(String.EMPTY)
    private var lastRequestedUrl: String? = String.EMPTY
    private var articleInfoDisposable: Disposable? = null

    init {
        ixteTroUseCase.save(articleData)
    }

    fun showAdObservable(): Observable<Unit> = adMobHelper.showAdObservable()

    fun adReady() {
        adMobHelper.adReady()
    }

    fun shouldDisplayAds(): Boolean {
        return adMobHelper.shouldDisplayAds()
    }

    /**
     * Requests an ad only when the URL differs from the previous call, so repeated reports of the
     * same page trigger one request. A change to or from null also counts as a change.
     */
    fun requestAd(url: String?) {
        val lastUrl = lastRequestedUrl
        if (lastUrl != url) {
            lastRequestedUrl = url
            lastUrlLiveData.postValue(url)
            adMobHelper.requestAd()
        }
    }

    fun attachView(view: ArticleView) {
        this.view = view
        // Each init here is paired with dispose in detachView.
        bookmarkTrackerHelper.init()
    }

    fun detachView() {
        view = null
        bookmarkTrackerHelper.dispose()
        // clear() disposes the tracked subscriptions but leaves the container usable for a later
        // attach. The bookmark subscription is not in the container, so it is disposed separately.
        disposables.clear()
        bookmarksDisposable?.dispose()
        bookmarksDisposable = null
    }

    fun loadInitPage() {
        val initUrl = webViewUrlHelper.parseArticleData(articleData)
        setTrackingOptInStatusCookie(articleData.domain)
        view?.loadUrl(initUrl)
    }

    fun relatedPostsClicked(url: String?) {
        if (url == null) return
        // If no tag URL can be derived, nothing opens.
        val tagUrl = tagUrlGenerator.getTagUrlFromArticleUrl(url) ?: return
        view?.openRelatedPosts(tagUrl)
    }

    fun shareUrl(url: String) {
        val shareUrl = webViewUrlHelper.getShareUrl(url)
        view?.shareUrl(shareUrl)
    }

    fun bookmarkClicked() {
        // Both guards need a wiki page to have been refreshed and its info, loaded as an article,
        // to be cached.
        val stripedUrl = stripedUrl ?: return
        val articleInfo = articleInfoCache[stripedUrl] ?: return

        // A null state matches neither branch, so the tap is ignored. The button's new state
        // reaches the view through the observeBookmark subscription, not here.
        if (isCurrentUrlBookmarked == true) {
            bookmarkTrackerHelper.bookmarkUntap(articleInfo.wikiId, articleInfo.id, BookmarkType.WIKI_ARTICLE)
            bookmarksManager
                .deleteBookmark(stripedUrl)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)

        } else if (isCurrentUrlBookmarked == false) {
            bookmarkTrackerHelper.bookmarkTap(articleInfo.wikiId, articleInfo.id, BookmarkType.WIKI_ARTICLE)
            val bookmark = WikiArticleBookmark(
                url = stripedUrl,
                createdAt = WikiDate(timeProvider.now()),
                articleInfo = articleInfo
            )
            bookmarksManager
                .saveBookmark(bookmark)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)
        }
    }

    fun handleUrlLoading(url: String): UrlOverrideResult {
        // The helper returns the same string when it adds nothing, so inequality means the load
        // must be replaced. When it is replaced, the cookie is set for the new URL's host first,
        // then the caller is told to load that URL instead. Otherwise the original URL loads
        // unchanged.
        val stringWithCustomParams = webViewUrlHelper.addCustomParamsForFandomUrl(url, articleData)

        return if (stringWithCustomParams != url) {
            setTrackingOptInStatusCookie(stringWithCustomParams)
            UrlOverrideResult(true, stringWithCustomParams)
        } else {
            UrlOverrideResult(false, url)
        }
    }

    private fun setTrackingOptInStatusCookie(url: String) {
        // Strings that do not parse as an http or https URL give null, and then no cookie is set.
        val httpUrl = url.toHttpUrlOrNull()

        httpUrl?.host?.let {
            gdprCookieManager.setTrackingOptInStatusCookieForUrl(
                trackingDataPreferences.isUserOptIn(),
                url,
                it
            )
        }
    }

    fun onNavigationRefresh(url: String) {
        // Cancels the info request for the previous page so a late reply cannot set buttons for
        // this one.
        articleInfoDisposable?.dispose()
        if (webViewUrlHelper.isFandomDomain(url) && webViewUrlHelper.isWikiPageUrl(url)) {
            val stripedUrl = webViewUrlHelper.stripQueryParams(url)
            this.stripedUrl = stripedUrl
            bookmarksDisposable?.dispose()  // cleanup previous URL subscription
            // Emits whenever the stored bookmark for this URL changes. Only a WikiArticleBookmark
            // counts as bookmarked.
            bookmarksDisposable = bookmarksManager
                .observeBookmark(stripedUrl)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { bookmark ->
                    val isCurrentUrlBookmarked = bookmark is WikiArticleBookmark
                    this.isCurrentUrlBookmarked = isCurrentUrlBookmarked
                    view?.setBookmarkButtonState(isCurrentUrlBookmarked)

                    // The button is shown only once info is cached, because a click needs it. If
                    // info arrives later, the info subscriber shows the button.
                    if (articleInfoCache.containsKey(stripedUrl)) {
                        view?.setBookmarkButtonVisibility(true)
                    }
                }

            articleInfoDisposable = articleInfoLoader.articleInfo(stripedUrl)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ apiResponse ->
                    if (apiResponse is ArticleInfoApiResponse.Success) {
                        // For example, an article on a wiki without discussions shows the bookmark
                        // button and hides related posts.
                        val isBookmarkButtonDisplayed = apiResponse.articleInfo.isArticle
                        val isRelatedPostsButtonDisplayed = isBookmarkButtonDisplayed && apiResponse.articleInfo.wikiHasDiscussions

                        // Only articles are cached, so bookmarkClicked stays a no-op on other
                        // pages.
                        if (isBookmarkButtonDisplayed) {
                            articleInfoCache[stripedUrl] = apiResponse.articleInfo
                        }

                        view?.setBookmarkButtonVisibility(isBookmarkButtonDisplayed)
                        view?.setRelatedPostsButtonVisibility(isRelatedPostsButtonDisplayed)
                    } else {
                        view?.setBookmarkButtonVisibility(false)
                        view?.setRelatedPostsButtonVisibility(false)
                    }
                }, {
                    // A stream error hides both buttons, like a non-success response.
                    view?.setBookmarkButtonVisibility(false)
                    view?.setRelatedPostsButtonVisibility(false)
                })
            // Adding the request to the container lets detachView cancel it. The separate
            // reference lets the next navigation cancel it.
            articleInfoDisposable?.addTo(disposables)
        } else {
            // Pages outside the wiki domain, or non-wiki pages, hide both buttons.
            view?.setBookmarkButtonVisibility(false)
            view?.setRelatedPostsButtonVisibility(false)
        }
    }
}
