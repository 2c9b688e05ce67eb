/*
 * Renders one tile of a recently changed article with its name, an image or placeholder, and a tap
 * that is tracked and then reported with the name. bind fills the views and opens a click
 * subscription. recycle disposes it and clears the image view, so a reused holder starts without
 * the old subscription or picture.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.RecentlyChangedArticle
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil

import io.reactivex.disposables.Disposable

class RecentlyChangedArticleViewHolderManager(
        private val imageLoader: ImageLoader,
        private val articleClickCallback: (name: String) -> Unit,
        private val discussionThemeDecorator: DiscussionThemeDecorator
) : ViewHolderManager<RecentlyChangedArticle>() {

    override fun getLayout() = R.layout.recently_changed_article_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<RecentlyChangedArticle> = RecentlyChangedArticleViewHolder(view)

    override fun handles(item: Any?) = item is RecentlyChangedArticle

    private inner class RecentlyChangedArticleViewHolder(view: View) : BaseViewHolder<RecentlyChangedArticle>(view) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)

        private var disposable: Disposable? = null

        override fun bind(item: RecentlyChangedArticle) {
            title.text = item.name
            val imageUrl = item.imageUrl
            // When there is an image URL, the theme placeholder is passed along for the load. When
            // there is none, the placeholder is set directly, so the view never shows a previous
            // article's picture.
            if (imageUrl != null) {
                imageLoader.loadArticleImage(image, imageUrl, placeholder = discussionThemeDecorator.getPlaceholder(image.context))
            } else {
                image.setImageDrawable(discussionThemeDecorator.getPlaceholder(image.context))
            }

            // adapterPosition is read when each click arrives, not at bind. doOnNext makes the
            // tracking call run before the click callback, and the name passed on is the one
            // captured in this bind.
            disposable = itemView.clicks().doOnNext {
                DiscussionsTrackerUtil.recentArticleClicked(adapterPosition)
            }.subscribe { articleClickCallback.invoke(item.name) }
        }

        override fun recycle() {
            disposable?.dispose()
            disposable = null

            imageLoader.clearImage(image)
        }
    }
}
