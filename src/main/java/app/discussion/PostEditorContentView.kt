/*
 * Contract for an editor view: initContent seeds it, observeContent emits its edits, and
 * subscribers join the disposable it owns.
 */
package app.discussion

import com.cydanix.discussions.data.EditablePostContent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

interface PostEditorContentView {

    fun observeEvents(): Observable<PostEditorState>

    val disposable: CompositeDisposable

    fun initContent(content: EditablePostContent, focus: Boolean, showKeyboard: Boolean = false)

    fun showPreview()

    fun observeContent(): Observable<PostEditorContent>
}
