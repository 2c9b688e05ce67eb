/*
 * Shows a code-block section by putting its text into the TextView of the code-block layout, and
 * handles CodeBlockSection items only.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import android.widget.TextView
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.section.CodeBlockSection

class CodeBlockSectionItemManager : ViewHolderManager<CodeBlockSection>() {

    override fun getLayout() = R.layout.post_section_code_block

    override fun handles(item: Any?) = item is CodeBlockSection

    override fun createViewHolder(view: View): BaseViewHolder<CodeBlockSection> = CodeBlockSectionViewHolder(view)

    private inner class CodeBlockSectionViewHolder(view: View) :
        BaseViewHolder<CodeBlockSection>(view) {

        private val text: TextView = itemView.findViewById(R.id.text)

        override fun bind(item: CodeBlockSection) {
            // The text is assigned as is, with no link or mention spans, so nothing inside a code
            // block reacts to taps.
            text.text = item.text
        }
    }
}
