/*
 * Drives a web view that shows one article. It loads the start URL after writing a tracking opt-in
 * cookie, and rewrites link navigations. For each wiki article URL, it looks up the saved bookmark
 * and the article info, and these set the view's bookmark and navigation controls. loadArticleInfo
 * fills currentUrl and articleInfoCache, and toggleBookmark needs both before it acts. attachView
 * and detachView bound the view's lifetime: detachView drops the view and cancels pending work. Ad
 * readiness and tag changes are passed to the ad controller.
 */
package app.article

import androidx.lifecycle.MutableLiveData
import app.article.events.ArticleEventListener
import app.article.info.ArticleInfoLoader
import app.article.info.ArticleInfoResult
import app.ixtetro.IxteTroRecorder
import app.bookmarks.BookmarkType
import app.bookmarks.BookmarksManager
import app.bookmarks.BookmarksPresenter
import app.bookmarks.WikiArticleBookmark
import app.device.DateUtils2
import com.midelin.core.scheduler.SchedulerProvider
import app.threadlist.ForumUrlParser
import app.ui.extensions.addTo
import com.cydanix.commons.extensions.EMPTY
import admob.AdFrequencyController
import com.midelin.app.api.articleinfo.ArticleInfo
import com.cydanix.discussions.data.WikiDate
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import optin.OptInPreferences
import optin.TrackingCookieWriter
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import session.MobileUrlRewriter

class ArticlePresenter(
        private val articleData: ArticleData,
        private val webViewUrlHelper: MobileUrlRewriter,
        private val gdprCookieManager: TrackingCookieWriter,
        private val trackingDataPreferences: OptInPreferences,
        ixteTroUseCase: IxteTroRecorder,
        private val articleInfoLoader: ArticleInfoLoader,
        private val schedulerProvider: SchedulerProvider,
        private val forumUrlParser: ForumUrlParser,
        private val bookmarksManager: BookmarksManager,
        private val timeProvider: DateUtils2,
        private val bookmarkTrackerHelper: BookmarksPresenter,
        private val adMobHelper: AdFrequencyController,
        private val tracker: ArticleEventListener
) {
    /**
     * Every view call goes through ?., so results that arrive after detachView are dropped.
     */
    private var view: ArticleView? = null
    /**
     * Stays null until the first bookmark lookup emits; toggleBookmark does nothing while it is
     * null.
     */
    private var isBookmarked: Boolean? = null
    /**
     * Held apart from the composite so each new URL can cancel only the previous bookmark lookup.
     */
    private var bookmarkDisposable: Disposable? = null
    private var articleInfoDisposable: Disposable? = null
    private var currentUrl: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Keyed by the URL with its query removed, and holds only results whose isArticle is true;
     * entries are never removed.
     */
    private val articleInfoCache: MutableMap<String, ArticleInfo> = mutableMapOf()
    /**
     * Starts as an empty string, so a first setCurrentTag call with an empty string triggers no
     * ad.
     */
    private val currentTagLiveData: MutableLiveData<String> = MutableLiveData(String.EMPTY)

    init {
        ixteTroUseCase.record(articleData)
    }

    fun onResume() {
        adMobHelper.setAdReady()
    }

    fun attachView(view: ArticleView) {
        this.view = view
        bookmarkTrackerHelper.init()
    }

    fun detachView() {
        this.view = null
        bookmarkTrackerHelper.dispose()
        // clear, unlike dispose, leaves the composite usable, so a later attachView and load can
        // add to it again.
        disposables.clear()
        bookmarkDisposable?.dispose()
        bookmarkDisposable = null
    }

    fun toggleBookmark() {
        // Both guards need a loadArticleInfo call that saw an article at the current URL.
        val url = currentUrl ?: return
        val articleInfo = articleInfoCache[url] ?: return
        when (isBookmarked) {
            true -> {
                // Neither branch updates isBookmarked or the view; the bookmark lookup in
                // loadArticleInfo reports the change once the store emits it.
                tracker.updateBookmark(bookmarked = false)
                bookmarkTrackerHelper.removeBookmark(articleInfo.wikiId, articleInfo.id, BookmarkType.WIKI_ARTICLE)
                bookmarksManager.deleteBookmarkByUrl(url)
                        .subscribeOn(schedulerProvider.io())
                        .subscribe()
                        .addTo(disposables)
            }
            false -> {
                tracker.updateBookmark(bookmarked = true)
                bookmarkTrackerHelper.addBookmark(articleInfo.wikiId, articleInfo.id, BookmarkType.WIKI_ARTICLE)
                // Millisecond time becomes whole seconds by integer division: 5250 ms gives 5.
                val timestamp = WikiDate(timeProvider.getNowMillis() / 1000)
                val bookmark = WikiArticleBookmark(url, timestamp, articleInfo)
                bookmarksManager.saveBookmark(bookmark)
                        .subscribeOn(schedulerProvider.io())
                        .subscribe()
                        .addTo(disposables)
            }
            null -> return
        }
    }

    fun loadArticleInfo(url: String) {
        // The old info load is cancelled before the URL check, so a slow result for a previous
        // page cannot overwrite the controls for this one.
        articleInfoDisposable?.dispose()
        if (!webViewUrlHelper.isWikiUrl(url) || !webViewUrlHelper.isWikiArticlePath(url)) {
            view?.setBookmarkChecked(false)
            view?.setNavigationEnabled(false)
            return
        }

        // URLs that differ only in their query share one bookmark and one cache entry.
        val normalizedUrl = webViewUrlHelper.removeAllQueryParams(url)
        currentUrl = normalizedUrl
        bookmarkDisposable?.dispose()
        bookmarkDisposable = bookmarksManager.observeBookmark(normalizedUrl)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { bookmark ->
                    val isBookmarkedLoaded = bookmark is WikiArticleBookmark
                    isBookmarked = isBookmarkedLoaded

                    view?.setWikiMode(isBookmarkedLoaded)
                    // The checked state is set true here only if the info load already finished
                    // for this URL, so the result depends on which lookup finishes first.
                    if (articleInfoCache.containsKey(normalizedUrl)) {
                        view?.setBookmarkChecked(true)
                    }
                }

        articleInfoDisposable = articleInfoLoader.load(normalizedUrl)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ articleInfoResult ->
                    when (articleInfoResult) {
                        is ArticleInfoResult.Success -> {
                            val articleInfo = articleInfoResult.info
                            val isArticle = articleInfo.isArticle
                            // Non-articles are left out of the cache, which keeps toggleBookmark
                            // from saving them.
                            if (isArticle) {
                                articleInfoCache[normalizedUrl] = articleInfo
                            }
                            tracker.setArticleInfo(articleInfo)
                            view?.setBookmarkChecked(isArticle)
                            // Navigation needs both an article and a wiki that has discussions.
                            view?.setNavigationEnabled(isArticle && articleInfo.wikiHasDiscussions)
                        }
                        else -> {
                            view?.setBookmarkChecked(false)
                            view?.setNavigationEnabled(false)
                        }
                    }
                }, {
                    view?.setBookmarkChecked(false)
                    view?.setNavigationEnabled(false)
                })
        // Also added to the composite so that detachView cancels it.
        articleInfoDisposable?.addTo(disposables)
    }

    fun shouldOverrideUrl(url: String): UrlOverrideResult {
        // An override happens only when rewriting changed the URL, and the cookie is written for
        // the rewritten host first.
        val rewrittenUrl = webViewUrlHelper.rewriteUrl(url, articleData)
        if (rewrittenUrl != url) {
            storeTrackingCookie(rewrittenUrl)
            return UrlOverrideResult(true, rewrittenUrl)
        }
        return UrlOverrideResult(false, url)
    }

    fun loadArticle() {
        val articleUrl = webViewUrlHelper.resolveArticleUrl(articleData)
        // Uses the domain as a URL; if it does not parse as an HTTP URL, toHttpUrlOrNull returns
        // null and no cookie is written.
        storeTrackingCookie(articleData.domain)
        view?.loadUrl(articleUrl)
    }

    private fun storeTrackingCookie(urlString: String) {
        // Writes the current opt-in choice for the parsed host together with the full URL.
        urlString.toHttpUrlOrNull()
                ?.host
                ?.let { host ->
                    val isOptIn = trackingDataPreferences.isOptedIn()
                    gdprCookieManager.setOptInCookie(isOptIn, urlString, host)
                }
    }

    fun onSearchQuery(query: String?) {
        // The tracker fires before the null check, so a null query is still reported.
        tracker.openRelatedPost()
        query ?: return

        // If the query does not parse as a thread URL, no tag page opens.
        val tagName = forumUrlParser.parseThreadUrl(query) ?: return
        view?.openTagPage(tagName)
    }

    fun setCurrentTag(name: String?) {
        // Only a changed name marks an ad as pending, and null after an empty string counts as a
        // change.
        if (currentTagLiveData.value != name) {
            currentTagLiveData.value = name
            adMobHelper.triggerAdPending()
        }
    }

    fun onLinkClicked(url: String) {
        // Every clicked link is reported, then app parameters are stripped before the view opens
        // it.
        tracker.shareArticle()
        val cleanUrl = webViewUrlHelper.removeAppParams(url)
        view?.openUrl(cleanUrl)
    }

    /**
     * Tells whether the ad interval currently allows showing an ad.
     */
    fun isAdReady() = adMobHelper.isAdIntervalEnabled()

    fun observeAds(): Observable<Unit> = adMobHelper.showAdObservable()
}
