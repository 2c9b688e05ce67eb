/*
 * Binds curated wiki entries in a recycler list: each holder shows the label and a top-cropped
 * image sized from the fixed item width, falls back to a theme placeholder, and forwards taps to
 * the observer as the bound item. The click subscription and image load are released in recycle,
 * so a reused holder stops forwarding taps for the item it showed before.
 */
package com.midelin.app.wiki.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.midelin.app.wiki.home.data.CuratedWikiItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CuratedItemManager(
    private val clickObserver: Observer<CuratedWikiItem>,
    val vignette: Vignette,
    val itemWidth: Int,
    private val themeDecorator: ThemeDecorator
) : ViewHolderManager<CuratedWikiItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<CuratedWikiItem> =
        CuratedItemViewHolder(view)

    override fun handles(item: Any?): Boolean = item is CuratedWikiItem

    override fun getLayout(): Int = R.layout.item_wiki_item

    inner class CuratedItemViewHolder(itemView: View) : BaseViewHolder<CuratedWikiItem>(itemView) {

        private val title: TextView = itemView.findViewById(R.id.wiki_item_title)

        val image: ImageView = itemView.findViewById(R.id.wiki_image)

        private var disposable: Disposable? = null

        override fun bind(item: CuratedWikiItem) {
            title.text = item.label
            item.imageUrl?.let {
                // Height is three quarters of the width; for example, an item width of 400
                // requests a 400 by 300 crop.
                image.load(vignette.topCrop(it,
                    itemWidth,
                    (itemWidth * WIDTH_TO_HEIGHT_RATIO).toInt()),
                    errorHandler = { loadPlaceholder(image) })
            } ?: {
                loadPlaceholder(image)
            }()
            // Mapping to the bound item means the observer receives the CuratedWikiItem rather
            // than the click's Unit.
            disposable = itemView.clicks().map { item }.subscribe { clickObserver.onNext(it) }
        }

        private fun loadPlaceholder(image: ImageView): Boolean {
            image.setImageDrawable(themeDecorator.getPlaceholder(image.context))
            return true
        }

        override fun recycle() {
            image.clear()
            disposable?.dispose()
        }
    }

    private companion object {
        const val WIDTH_TO_HEIGHT_RATIO = 0.75f
    }
}
