package app.discussion

import com.cydanix.discussions.data.EditablePostContent
import dt.b_2
import zs.m_2

/**
 * Emits edited content and receives initial content and preview requests.
 */
interface PostEditorContentView {

    fun observeEvents(): m_2<PostEditorState>

    val disposable: b_2

    fun initContent(content: EditablePostContent, focus: Boolean, showKeyboard: Boolean = false)

    fun showPreview()

    fun observeContent(): m_2<PostEditorContent>
}
