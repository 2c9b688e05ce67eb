/*
 * Displays one news search result as a row with a thumbnail and a title, and reports throttled
 * taps on the row to `clickCallback`. The manager claims only `GlobalSearchNews` items and
 * supplies the `item_global_news_article` layout. It works out the image size and the themed
 * placeholder once, and every view holder it creates shares them. Each holder keeps its click
 * subscriptions in its own `CompositeDisposable`, and `recycle` clears that together with the
 * image.
 */
package com.midelin.app.search.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import io.reactivex.disposables.CompositeDisposable

class GlobalSearchNewsManager(
        context: Context,
        private val clickCallback: (GlobalSearchNews, Int) -> Unit,
        private val vignette: Vignette,
        themeDecorator: ThemeDecorator,
        private val durationProvider: DurationProvider
) : ViewHolderManager<GlobalSearchNews>() {

    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.global_search_image_size)
    /**
     * This can be null; in that case `loadImage` sets no placeholder drawable before loading.
     */
    private val placeholder: Drawable? = themeDecorator.getPlaceholder(context)

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchNews> {
        return GlobalSearchNewsViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is GlobalSearchNews
    }

    override fun getLayout(): Int {
        return R.layout.item_global_news_article
    }

    private inner class GlobalSearchNewsViewHolder(itemView: View) : BaseViewHolder<GlobalSearchNews>(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.news_article_image)
        private val title: TextView = itemView.findViewById(R.id.news_article_title)
        private val disposable = CompositeDisposable()

        override fun bind(item: GlobalSearchNews) {
            loadImage(item.thumbnail)
            title.text = item.title
            // The throttle window comes from `durationProvider`, with 500 ms as the base. The
            // callback reads `adapterPosition` when the click happens, not when the row is bound.
            itemView.throttledClicks(durationProvider.getDuration(500L))
                    .subscribe { clickCallback(item, adapterPosition) }
                    .addTo(disposable)
        }

        private fun loadImage(imageUrl: String?) {
            // The placeholder is set before the URL check, so a reused view whose new item has no
            // thumbnail shows the placeholder and not the previous image.
            placeholder?.let {
                image.setImageDrawable(it)
            }
            // A null or "" URL returns here, leaving only the placeholder.
            if (imageUrl.isNullOrEmpty()) {
                return
            }

            // `DiskCacheStrategy.DATA` tells Glide to keep the fetched source data in its disk
            // cache.
            image.load(vignette.topCrop(imageUrl, imageSize, imageSize), placeholder = placeholder,
                    diskCacheStrategy = DiskCacheStrategy.DATA)
        }

        override fun recycle() {
            // Clearing the subscriptions stops a reused view from sending clicks with the item it
            // showed before.
            disposable.clear()
            image.clear()
        }
    }
}
