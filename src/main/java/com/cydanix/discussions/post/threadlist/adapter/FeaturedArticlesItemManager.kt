/*
 * Shows a labelled, horizontally paged carousel of featured articles as a single row of an outer
 * list. Each holder builds its own inner Adapter with a FeaturedArticleItemManager and passes it
 * this RecyclerView's scroll events, so every card's parallax follows its own carousel. The holder
 * configures the layout manager, decorations and snapping once in init. bind then only hands the
 * featured list to the inner adapter.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.view.LinePagerIndicatorDecoration
import com.cydanix.discussions.R
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesItemDecoration
import com.cydanix.discussions.post.threadlist.interrupt.featured.model.DiscussionFeaturedList
import com.cydanix.discussions.theme.DiscussionThemeDecorator

class FeaturedArticlesItemManager(
    private val imageLoader: ImageLoader,
    private val imageOptimizer: ImageOptimizer,
    private val themeDecorator: DiscussionThemeDecorator,
    private val articleClickCallback: (Map<String, Any>, String) -> Unit,
    private val articleAttributionClickCallback: (String) -> Unit
) : ViewHolderManager<DiscussionFeaturedList>() {

    override fun getLayout(): Int {
        return R.layout.item_featured_articles
    }

    override fun createViewHolder(view: View): BaseViewHolder<DiscussionFeaturedList> {
        return FeaturedArticlesViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is DiscussionFeaturedList
    }

    private inner class FeaturedArticlesViewHolder(view: View) :
        BaseViewHolder<DiscussionFeaturedList>(view) {

        private val label = view.findViewById<TextView>(R.id.featured_label)
        /**
         * Must be declared before adapter, because property initializers run in order and the
         * adapter needs recyclerView.scrollEvents().
         */
        private val recyclerView = view.findViewById<RecyclerView>(R.id.featured_articles)
        /**
         * Image, theme and click dependencies pass straight through to the per-card manager, so
         * taps inside the carousel reach this manager's callbacks.
         */
        private val adapter = Adapter(
            listOf(
                FeaturedArticleItemManager(imageLoader,
                    imageOptimizer,
                    themeDecorator,
                    recyclerView.scrollEvents(),
                    articleClickCallback,
                    articleAttributionClickCallback
                )
            )
        )

        init {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter
            // Fixed size lets the carousel skip re-measuring itself when its items change.
            recyclerView.setHasFixedSize(true)
            // Draws the page indicator in the theme's indicator colour, alongside the spacing
            // decoration added next.
            recyclerView.addItemDecoration(
                LinePagerIndicatorDecoration(
                    itemView.context,
                    themeDecorator.getColorForPageIndicator()
                )
            )
            recyclerView.addItemDecoration(FeaturedArticlesItemDecoration(itemView.context))
            // Makes flings settle on one card at a time, like a pager.
            PagerSnapHelper().attachToRecyclerView(recyclerView)

            themeDecorator.decorateWithMainTextColor(label)
        }

        override fun bind(item: DiscussionFeaturedList) {
            // Replaces the carousel contents with this item's featured articles.
            adapter.call(item.featured)
        }
    }
}
