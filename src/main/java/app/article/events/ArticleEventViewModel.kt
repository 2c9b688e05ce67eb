/*
 * Turns article actions into fire-and-forget tracking calls on the io scheduler, using the article
 * info stored by setArticleInfo. Any action called before that info is set does nothing.
 * Subscriptions collect in one CompositeDisposable, which is disposed when the ViewModel is
 * cleared.
 */
package app.article.events

import androidx.lifecycle.ViewModel
import app.analytics3.ArticleEvent
import app.analytics3.ArticleEventTracker
import app.analytics3.BookmarkTracker
import app.ui.extensions.addTo
import com.midelin.app.api.articleinfo.ArticleInfo
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider

class ArticleEventViewModel(
    private val sendArticleEventUseCase: ArticleEventTracker,
    private val sendArticleBookmarkEventUseCase: BookmarkTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel(), ArticleEventListener {

    /**
     * Holds every tracking subscription so that onCleared can dispose any that are still running.
     */
    private val disposables = CompositeDisposable()

    private var articleInfo: ArticleInfo? = null

    override fun setArticleInfo(articleInfo: ArticleInfo) {
        this.articleInfo = articleInfo
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun shareArticle() {
        // Returns silently when setArticleInfo has not run yet, so the event is dropped rather
        // than sent.
        val articleInfo = articleInfo ?: return
        sendArticleEventUseCase.track(ArticleEvent.SHARE, articleInfo)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
    }

    override fun openRelatedPost() {
        val articleInfo = articleInfo ?: return
        sendArticleEventUseCase.track(ArticleEvent.RELATED_POST, articleInfo)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
    }

    override fun updateBookmark(bookmarked: Boolean) {
        val articleInfo = articleInfo ?: return
        // Sends the new bookmark state with the stored article through the bookmark tracker, not
        // the article event tracker.
        sendArticleBookmarkEventUseCase.bookmark(articleInfo, bookmarked)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
    }

}
