/*
 * Keeps a post preview's tag state in three BehaviorSubjects, so each new subscriber gets the
 * latest list: the raw tags fetched for the site, the ranked subset offered to the user, and the
 * user's selection. Call the network fetch first, because the content-ranking overload waits for
 * that fetch's result. Selecting or removing a tag moves it between the suggested and selected
 * streams.
 */
package com.cydanix.discussions.post.creation.preview

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.extensions.sortByOccurrencesDescending
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

@Suppress("MemberVisibilityCanBePrivate")
class TagsManager(
    private val siteId: String,
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Unfiltered list from the last network fetch. Only the content overload reads it, and it
     * takes just the first value.
     */
    private val rawSuggestedTagsSubject = BehaviorSubject.create<List<ArticleTag>>()
    private val suggestedTagsSubject = BehaviorSubject.create<List<ArticleTag>>()
    private val selectedTagsSubject = BehaviorSubject.create<List<ArticleTag>>()

    fun fetchSuggestedTags(): Observable<List<ArticleTag>> {
        // Passes siteId for both arguments. Unsuccessful responses, null bodies and errors all
        // become an empty list, so subscribers never see an error. The result is cached in
        // rawSuggestedTagsSubject only while something subscribes.
        return mediaWikiDiscussionRequestProvider.getSuggestedTags(siteId, siteId)
            .subscribeOn(schedulerProvider.io())
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    body.toArticleTags()
                } else {
                    emptyList()
                }
            }
            .observeOn(schedulerProvider.main())
            .onErrorReturn {
                emptyList()
            }
            .doOnNext {
                rawSuggestedTagsSubject.onNext(it)
            }
    }

    // A limit of zero or less returns all suggested tags
    fun fetchSuggestedTags(content: String, limit: Int = 0): Single<List<ArticleTag>> {
        // Selected ids are captured when this method is called, not when the Single is subscribed,
        // so tags selected in between are not excluded.
        val selectedTagIds = selectedTagsSubject.value?.map { it.articleId } ?: emptyList()

        // If no fetch has emitted yet, take(1) waits for one. first(emptyList()) supplies the
        // default only if the stream completes without a value. Example: five fetched tags, one
        // already selected, limit 3 gives the three highest-ranked of the remaining four.
        return rawSuggestedTagsSubject
            .take(1)
            .map { tags -> tags.filter { tag -> tag.articleId !in selectedTagIds } }
            .map { tags -> tags.sortByOccurrencesDescending(content) }
            .map { tags -> if (limit > 0) tags.take(limit) else tags }
            .first(emptyList())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .doOnSuccess {
                suggestedTagsSubject.onNext(it)
            }
            .onErrorReturn {
                emptyList()
            }
    }

    fun getSuggestedTags(): Observable<List<ArticleTag>> = suggestedTagsSubject
    fun getSelectedTags(): Observable<List<ArticleTag>> = selectedTagsSubject

    fun getCurrentSelectedTags(): List<ArticleTag> = selectedTagsSubject.value ?: emptyList()

    fun setSelectedTags(tags: List<ArticleTag>) {
        selectedTagsSubject.onNext(tags)
    }

    /**
     * Matches by articleId. It drops the tag from the suggested list if present, and appends it to
     * the selection unless a tag with the same id is already there.
     */
    fun tagSelected(tag: ArticleTag) {
        val suggestedTags = suggestedTagsSubject.value ?: emptyList()
        val selectedSuggestedTag = suggestedTags.firstOrNull { it.articleId == tag.articleId }
        if (selectedSuggestedTag != null) {
            suggestedTagsSubject.onNext(suggestedTags.toMutableList().also { list -> list.remove(selectedSuggestedTag) }.toList())
        }

        val selectedTags = selectedTagsSubject.value ?: emptyList()
        val tagAlreadySelected = selectedTags.firstOrNull { it.articleId == tag.articleId }
        if (tagAlreadySelected == null) {
            selectedTagsSubject.onNext(selectedTags.toMutableList().also { it.add(tag) })
        }
    }

    fun tagRemoved(tag: ArticleTag) {
        val selectedTags = selectedTagsSubject.value ?: emptyList()
        // Matches with equals on the whole ArticleTag, unlike tagSelected, which compares only
        // articleId.
        if (selectedTags.contains(tag)) {
            selectedTagsSubject.onNext(selectedTags.toMutableList().also { list -> list.remove(tag) })
        }
    }
}
