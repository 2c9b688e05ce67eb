/*
 * Binds suggested-tag rows for a recycler adapter. It matches any ArticleTag, inflates the
 * suggested-tag layout and creates holders that show the title. Taps on the title text are
 * throttled and forwarded with the bound tag to the callback, and the subscription lives from bind
 * until recycle.
 */
package com.cydanix.discussions.post.creation.preview.adapter

import android.view.View
import android.widget.TextView
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.SHORT
import com.cydanix.discussions.R
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.disposables.Disposable

class TagSuggestedViewHolderManager(
    private val clickCallback: (ArticleTag) -> Unit,
    private val durationProvider: DurationProvider
) : ViewHolderManager<ArticleTag>() {
    override fun getLayout(): Int = R.layout.item_tag_suggested

    override fun createViewHolder(view: View): BaseViewHolder<ArticleTag> = TagSuggestedViewHolder(view)

    override fun handles(item: Any?): Boolean = item is ArticleTag

    // region ViewHolders

    private inner class TagSuggestedViewHolder(
        view: View
    ) : BaseViewHolder<ArticleTag>(view) {
        private val name: TextView = itemView.findViewById(R.id.tag_suggested_name)

        private var disposable: Disposable? = null

        override fun bind(item: ArticleTag) {
            name.text = item.title
            // Only the name TextView listens for clicks, unlike the selected row, which listens on
            // the whole view. The callback receives the item captured at this bind.
            disposable = name.throttledClicks(durationProvider.getDuration(SHORT))
                .subscribe {
                    clickCallback(item)
                }
        }

        override fun recycle() {
            // Disposing stops the old item's callback. The field keeps the disposed reference
            // until the next bind replaces it.
            disposable?.dispose()
        }
    }

    // endregion
}
