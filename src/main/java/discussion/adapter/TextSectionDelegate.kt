/*
 * Shows a CodeBlockSection's text in the post_section_code_block layout. The delegate accepts only
 * CodeBlockSection items, and its private holder copies item.text into the text view on each bind.
 * It sets up no clicks and does no recycle work.
 */
package discussion.adapter

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import discussion.sections.CodeBlockSection

class TextSectionDelegate : DelegateAdapter<CodeBlockSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.post_section_code_block
    }

    override fun isForViewType(item: Any): Boolean {
        return item is CodeBlockSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<CodeBlockSection> {
        return TextViewHolder(view)
    }

    private inner class TextViewHolder(view: View) : BaseViewHolder<CodeBlockSection>(view) {

        private val text = itemView.findViewById<TextView>(IdRes.text)

        override fun bind(item: CodeBlockSection) {
            text.text = item.text
        }
    }

}
