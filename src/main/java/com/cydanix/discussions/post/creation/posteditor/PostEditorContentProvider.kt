/*
 * Contract for an editor that exposes its state and content as RxJava Observables, is seeded from
 * EditablePostContent, and hands out a CompositeDisposable for subscriptions.
 */
package com.cydanix.discussions.post.creation.posteditor

import com.cydanix.discussions.data.EditablePostContent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

interface PostEditorContentProvider {
    fun stateObservable(): Observable<PostEditorState>
    fun contentObservable(): Observable<PostEditorContent>
    fun requestContent()
    fun provideDisposable(): CompositeDisposable
    /**
     * Omitting focusEditor passes false.
     */
    fun initContent(editablePostContent: EditablePostContent, pollingEnabled: Boolean, focusEditor: Boolean = false)
}
