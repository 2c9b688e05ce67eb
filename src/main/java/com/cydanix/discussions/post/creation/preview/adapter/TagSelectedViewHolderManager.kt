/*
 * Binds selected-tag rows for a recycler adapter. It claims every ArticleTag item, inflates the
 * selected-tag layout and creates holders that show the title and report throttled clicks on the
 * row to the callback. Each holder keeps one click subscription from bind until recycle.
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

class TagSelectedViewHolderManager(
    private val clickCallback: (ArticleTag) -> Unit,
    private val durationProvider: DurationProvider
) : ViewHolderManager<ArticleTag>() {
    override fun getLayout(): Int = R.layout.item_tag_selected

    override fun createViewHolder(view: View): BaseViewHolder<ArticleTag> = TagSelectedViewHolder(view)

    override fun handles(item: Any?): Boolean = item is ArticleTag

    // region ViewHolders

    private inner class TagSelectedViewHolder(
        private val view: View
    ) : BaseViewHolder<ArticleTag>(view) {
        private val name = itemView.findViewById<TextView>(R.id.tag_selected_name)

        /**
         * Click subscription created in bind and cleared in recycle, so a recycled holder stops
         * invoking the callback for its old item.
         */
        private var disposable: Disposable? = null

        override fun bind(item: ArticleTag) {
            name.text = item.title
            // Listens on the whole row view, with the SHORT duration throttling repeated taps.
            disposable = view.throttledClicks(durationProvider.getDuration(SHORT))
                .subscribe {
                    clickCallback(item)
                }
        }

        override fun recycle() {
            disposable?.dispose()
            disposable = null
        }
    }

    // endregion
}
