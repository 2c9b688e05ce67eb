/*
 * Renders a block of recently changed articles as a two-column grid nested inside the outer list.
 * Each holder owns its own inner Adapter, whose single manager draws the article tiles and
 * forwards taps to articleClickCallback. bind only hands the item's article list to that adapter.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.view.GridSpacingItemDecoration
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.RecentlyChangedArticlesItem
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.theme.DiscussionThemeDecorator

class RecentlyChangedArticlesViewHolderManager(
        private val imageLoader: ImageLoader,
        private val articleClickCallback: (name: String) -> Unit,
        private val discussionThemeDecorator: DiscussionThemeDecorator
) : ViewHolderManager<RecentlyChangedArticlesItem>() {

    private companion object {
        const val SPAN_COUNT = 2
    }

    override fun getLayout() = R.layout.recently_changed_articles_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<RecentlyChangedArticlesItem> = RecentlyChangedArticlesViewHolder(view)

    override fun handles(item: Any?) = item is RecentlyChangedArticlesItem

    private inner class RecentlyChangedArticlesViewHolder(view: View) : BaseViewHolder<RecentlyChangedArticlesItem>(view) {
        private val articlesList: RecyclerView = view.findViewById(R.id.articles_list)
        private val adapter = Adapter(listOf<ViewHolderManager<out Any>>(
                RecentlyChangedArticleViewHolderManager(imageLoader, articleClickCallback, discussionThemeDecorator)))

        init {
            // Two columns means, for example, that five articles fill three rows of two, two and
            // one.
            articlesList.layoutManager = GridLayoutManager(view.context, SPAN_COUNT)
            articlesList.adapter = adapter
            // Focus and nested scrolling are turned off so the grid neither takes focus nor runs
            // its own nested scrolling inside the outer list.
            articlesList.isFocusable = false
            articlesList.isFocusableInTouchMode = false
            articlesList.isNestedScrollingEnabled = false
            // Spacing is a dimension resource read in pixels. The decoration gets the same
            // SPAN_COUNT as the layout manager so the gaps match the columns.
            val spacingInPx = view.context.resources.getDimensionPixelSize(R.dimen.recently_changed_articles_inner_spacing)
            articlesList.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, spacingInPx))
        }

        override fun bind(item: RecentlyChangedArticlesItem) {
            adapter.call(item.items)
        }
    }
}
