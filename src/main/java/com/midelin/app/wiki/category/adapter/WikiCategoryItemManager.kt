/*
 * Shows a WikiCategoryItem as a row with a title and an image, and passes taps on the row to
 * clickObserver. bind shows the label, or the title when the label is null. It asks vignette for a
 * top-cropped image URL sized to itemWidth by three quarters of that width and loads it, using the
 * theme placeholder when there is no URL or the async load fails. recycle clears the image and
 * disposes the click subscription made in bind.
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
import com.midelin.app.wiki.category.data.WikiCategoryItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Manager class for WikiCategoryItem
 */
class WikiCategoryItemManager(private val clickObserver: Observer<WikiCategoryItem>,
                              val vignette: Vignette,
                              val itemWidth: Int,
                              private val themeDecorator: ThemeDecorator) : ViewHolderManager<WikiCategoryItem>() {

    inner class WikiCategoryItemViewHolder(itemView: View) : BaseViewHolder<WikiCategoryItem>(itemView) {

        /**
         * Holds the click subscription from the most recent bind; recycle disposes it.
         */
        private var disposable: Disposable? = null

        private val title: TextView = itemView.findViewById(R.id.wiki_item_title)

        internal val image: ImageView = itemView.findViewById(R.id.wiki_image)

        override fun bind(item: WikiCategoryItem) {
            // A non-null label always wins, and the title is shown only when the label is null.
            title.text = item.label ?: item.title

            val itemImageUrl = item.imageUrl
            if (itemImageUrl != null) {
                val width = itemWidth
                // The height is truncated to an Int: 360 gives 270, and 250 gives 187.
                val height: Int = (width * WIDTH_TO_HEIGHT_RATIO).toInt()
                val imageUrl = vignette.topCrop(itemImageUrl, width, height)
                image.load(imageUrl = imageUrl,
                        onAsyncFailure = { loadPlaceholder(image) })
            } else {
                loadPlaceholder(image)
            }

            // Maps each tap to the item bound here, so clickObserver receives the row's data
            // rather than the click event.
            disposable = itemView.clicks()
                    .map { item }
                    .subscribe { clickObserver.onNext(it) }
        }

        internal fun loadPlaceholder(image: ImageView): Boolean {
            // The placeholder comes from themeDecorator for the image's own context, and the
            // method always returns true.
            this@WikiCategoryItemManager.themeDecorator.getPlaceholder(image.context).let { image.setImageDrawable(it) }
            return true
        }

        /**
         * Clears the image view and disposes the subscription so that the row's old item stops
         * reaching clickObserver.
         */
        override fun recycle() {
            image.clear()
            disposable?.dispose()
        }
    }

    override fun getLayout() = R.layout.item_wiki_item

    override fun createViewHolder(view: View): BaseViewHolder<WikiCategoryItem> = WikiCategoryItemViewHolder(view)

    override fun handles(item: Any?) = item is WikiCategoryItem

    private companion object {
        // Image height relative to the item width
        @Deprecated("")
        const val WIDTH_TO_HEIGHT_RATIO = 0.75f
    }
}
