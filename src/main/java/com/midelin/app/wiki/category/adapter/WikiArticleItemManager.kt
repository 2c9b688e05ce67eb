/*
 * Shows a WikiArticleItem as a row with its label and an image, and passes taps on the row to
 * clickObserver. bind sets the title and asks vignette for a top-cropped image URL sized to
 * itemWidth by three quarters of that width, then loads it. It falls back to the theme placeholder
 * when the item has no URL or the async load fails. Each bind subscribes to row clicks, and
 * recycle clears the image and disposes that subscription.
 */
package com.midelin.app.wiki.category.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.midelin.app.wiki.category.data.WikiArticleItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WikiArticleItemManager(private val clickObserver: Observer<WikiArticleItem>,
                             private val vignette: Vignette,
                             private val itemWidth: Int,
                             private val themeDecorator: ThemeDecorator) : ViewHolderManager<WikiArticleItem>() {

    inner class WikiArticleItemViewHolder(itemView: View) : BaseViewHolder<WikiArticleItem>(itemView) {

        /**
         * Click subscription from the latest bind, null before the first bind.
         */
        private var disposable: Disposable? = null

        private val title: TextView = itemView.findViewById(R.id.wiki_item_title)

        internal val image: ImageView = itemView.findViewById(R.id.wiki_image)

        override fun bind(item: WikiArticleItem) {
            title.text = item.label

            val itemImageUrl = item.imageUrl
            if (itemImageUrl != null) {
                val width = itemWidth
                // The float result is truncated: an itemWidth of 400 gives a height of 300, and
                // one of 333 gives 249.
                val height: Int = (width * WIDTH_TO_HEIGHT_RATIO).toInt()
                val imageUrl = vignette.topCrop(itemImageUrl, width, height)
                image.load(imageUrl = imageUrl,
                        onAsyncFailure = { loadPlaceholder(image) })
            } else {
                loadPlaceholder(image)
            }

            // Each tap emits the item captured at this bind, not whatever the row shows later.
            disposable = itemView.clicks()
                    .map { item }
                    .subscribe { clickObserver.onNext(it) }
        }

        /**
         * Always returns true, which is also the value the onAsyncFailure lambda yields.
         */
        internal fun loadPlaceholder(image: ImageView): Boolean {
            this@WikiArticleItemManager.themeDecorator.getPlaceholder(image.context).let { image.setImageDrawable(it) }
            return true
        }

        /**
         * Undoes bind by calling clear on the image view and disposing the click subscription, so
         * taps stop reaching clickObserver.
         */
        override fun recycle() {
            image.clear()
            disposable?.dispose()
        }
    }

    override fun getLayout() = R.layout.item_wiki_item

    override fun createViewHolder(view: View): BaseViewHolder<WikiArticleItem> = WikiArticleItemViewHolder(view)

    override fun handles(item: Any?) = item is WikiArticleItem

    private companion object {
        // Image height relative to the item width
        @Deprecated("")
        const val WIDTH_TO_HEIGHT_RATIO = 0.75f
    }
}
