/*
 * Shows ArticleTagWithQuery items as rows whose title highlights the query in a bold font, and
 * passes row clicks on through the callback. The manager takes items by type, supplies the result
 * layout and creates a view holder for each row. Each holder subscribes to clicks in bind and
 * disposes of that subscription in recycle.
 */
package com.cydanix.discussions.post.creation.tags.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.cydanix.commons.extensions.highlightText
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.MEDIUM
import com.cydanix.discussions.R
import com.cydanix.discussions.data.tag.ArticleTag
import app.extensions2.getFontOrDefault

import io.reactivex.disposables.Disposable

internal class ArticleTagsSearchResultItemManager(
    context: Context,
    private val articleTagClickCallback: (ArticleTag) -> Unit,
    private val durationProvider: DurationProvider,
) : ViewHolderManager<ArticleTagWithQuery>() {

    /**
     * Loaded once per manager and shared by every holder, with Typeface.DEFAULT_BOLD passed as the
     * fallback.
     */
    private val typeface = context.getFontOrDefault(R.font.discussions_bold_font_family, Typeface.DEFAULT_BOLD)

    override fun getLayout(): Int = R.layout.item_article_tags_result

    override fun createViewHolder(view: View): BaseViewHolder<ArticleTagWithQuery> =
        ArticleTagsSearchResultViewHolder(view)

    override fun handles(item: Any?): Boolean = item is ArticleTagWithQuery

    private inner class ArticleTagsSearchResultViewHolder(view: View) :
        BaseViewHolder<ArticleTagWithQuery>(view) {

        private val title: TextView = view.findViewById(R.id.title)
        /**
         * Holds the current click subscription so that recycle can dispose of it before the holder
         * shows another item.
         */
        private var disposable: Disposable? = null

        override fun bind(item: ArticleTagWithQuery) {
            title.text = item.articleTag.title.highlightText(item.query, typeface)
            // The MEDIUM duration sets the throttle window, and the callback gets the tag from the
            // item bound here.
            disposable = itemView.throttledClicks(durationProvider.getDuration(MEDIUM))
                .subscribe { articleTagClickCallback(item.articleTag) }
        }

        override fun recycle() {
            disposable?.dispose()
            // Clearing the field drops the reference until the next bind sets a new subscription.
            disposable = null
        }
    }
}
