/*
 * Caches wiki tag suggestions and tracks which tags are selected and which were recently
 * suggested. Each list is held in a BehaviorSubject, so new subscribers get the latest list. The
 * no-argument fetch loads popular tags into the cache. The filtered fetch then reads that cache,
 * drops selected tags, ranks by content and publishes the result as recent. Selecting a tag moves
 * it from recent into selected.
 */
package app.postpreview

import social.api.DiscussionApi
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.Observable
import io.reactivex.Single
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.subjects.BehaviorSubject
import app.extensions2.sortTagsByContent

class SuggestedTagsStore(
    private val siteId: String,
    private val mediaWikiDiscussionRequestProvider: DiscussionApi,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Filled only by the no-argument fetch; the filtered fetch waits on it until a value exists.
     */
    private val suggestedTags = BehaviorSubject.create<List<ArticleTag>>()
    private val recentTags = BehaviorSubject.create<List<ArticleTag>>()
    private val selectedTags = BehaviorSubject.create<List<ArticleTag>>()

    val selectedTagsSubject: Observable<List<ArticleTag>>
        get() = selectedTags

    val recentTagsSubject: Observable<List<ArticleTag>>
        get() = recentTags

    /**
     * Unsuccessful responses, null bodies and errors all emit an empty list, which still replaces
     * the cached suggestions.
     */
    fun fetchSuggestedTags(): Observable<List<ArticleTag>> {
        return mediaWikiDiscussionRequestProvider.getPopularTags(siteId, siteId)
            .map { if (it.isSuccessful) it.body()?.toArticleTags() ?: emptyList() else emptyList() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn { emptyList() }
            .doOnNext { suggestedTags.onNext(it) }
    }

    /**
     * A limit of zero or less keeps all ranked tags; limit 3 on five remaining tags keeps the
     * first three after sorting. On success the result replaces the recent tags, while an error
     * yields an empty list and leaves them untouched.
     */
    fun fetchSuggestedTags(content: String, limit: Int): Single<List<ArticleTag>> {
        // Selected ids are read once, at call time, so tags selected after this call are not
        // excluded.
        val blacklist = selectedTags.value?.map { it.articleId } ?: emptyList()

        // Takes the first cached list, waiting only until one has been fetched.
        return suggestedTags
            .take(1)
            .map { it.filterNot { tag -> blacklist.contains(tag.articleId) } }
            .map { it.sortTagsByContent(content) }
            .map { if (limit > 0) it.take(limit) else it }
            .first(emptyList())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .doOnSuccess { recentTags.onNext(it) }
            .onErrorReturn { emptyList() }
    }


    /**
     * Returns an empty list until a selection has been set.
     */
    fun getSelectedTags(): List<ArticleTag> = selectedTags.value ?: emptyList()

    fun setSelectedTags(tags: List<ArticleTag>) {
        selectedTags.onNext(tags)
    }

    /**
     * Matches by equality, unlike selectTag, which matches by articleId. Only the first equal
     * element is removed, and nothing is emitted when the tag is absent.
     */
    fun deselectTag(tag: ArticleTag) {
        val current = selectedTags.value ?: emptyList()
        if(current.contains(tag)) {
            val updated = current.toMutableList().apply { remove(tag) }
            selectedTags.onNext(updated)
        }
    }

    /**
     * Removes the first recent tag with the same articleId, then appends the tag to selected
     * unless one with that id is already there. So this method never adds a duplicate id to
     * selected, and each change emits a new list.
     */
    fun selectTag(tag: ArticleTag) {
        // Remove from recent
        val recents = recentTags.value ?: emptyList()
        val found = recents.firstOrNull { tag.articleId == it.articleId }
        if (found != null) {
            val removed = recents.toMutableList().apply { remove(found) }.toList()
            recentTags.onNext(removed)
        }

        // Add to selected
        val selected = selectedTags.value ?: emptyList()
        if(!selected.any { tag.articleId == it.articleId }) {
            val added = selected.toMutableList().apply { add(tag) }
            selectedTags.onNext(added)
        }
    }
}
