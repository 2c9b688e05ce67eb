/*
 * Holds the state of a post being created or edited: the latest content pushed in through
 * postObserver, the selected tab, and a stream of update signals. The post subject replays its
 * last value to new subscribers. While internalChanges runs, both outgoing streams drop their
 * items, so content written inside that block is stored but not re-emitted. Edit mode simply means
 * a thread was passed in.
 */
package com.cydanix.discussions.post.creation.viewmodel

import androidx.lifecycle.ViewModel
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.draft.DraftPayload
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PostCreationViewModel(
    val discussionData: DiscussionData,
    val thread: Thread?,
    val draftIndex: Long?
) : ViewModel() {
    var draft: DraftPayload? = null

    private val isInEditMode = thread != null
    private val postSubject = BehaviorSubject.create<EditablePostContent>()
    private val updateQueue = PublishSubject.create<Unit>()
    private var shouldUpdatePost = true
    var shouldSaveDraft = false

    val tabSubject = BehaviorSubject.createDefault(CreationTab.CREATION)

    fun postObserver(): Observer<EditablePostContent> = postSubject

    fun isInEditMode() = isInEditMode

    fun postObservable(): Observable<EditablePostContent> =
        postSubject.filter { shouldUpdatePost }

    /**
     * The draft flag is set even while internalChanges is running, though the signal itself is
     * then filtered out.
     */
    fun update() {
        shouldSaveDraft = true
        updateQueue.onNext(Unit)
    }

    fun updateObservable(): Observable<Unit> =
        updateQueue.filter { shouldUpdatePost }

    fun currentPost() = postSubject.value

    fun currentTab() = tabSubject.value ?: CreationTab.CREATION

    fun internalChanges(changes: () -> Unit) {
        shouldUpdatePost = false
        changes()
        shouldUpdatePost = true
    }
}
