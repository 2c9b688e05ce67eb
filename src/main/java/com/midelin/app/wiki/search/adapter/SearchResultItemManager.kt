/*
 * Binds search result rows. The manager claims SearchResultItem through handles, supplies the row
 * layout and builds a holder that fills the title, the category arrow and the image. The holder
 * then forwards each row click, with the item and its adapter position, to the callback given to
 * the manager. Click subscriptions added in bind are dropped in recycle, which also clears the
 * image.
 */
package com.midelin.app.wiki.search.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.wiki.search.model.SearchResultItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

class SearchResultItemManager(
        private val clickCallback: (SearchResultItem, Int) -> Unit) : ViewHolderManager<SearchResultItem>() {
    override fun createViewHolder(view: View): BaseViewHolder<SearchResultItem> {
        return SearchResultViewHolder(view)
    }

    override fun handles(item: Any): Boolean = item is SearchResultItem

    override fun getLayout(): Int {
        return R.layout.item_search_result
    }

    private inner class SearchResultViewHolder(view: View) : BaseViewHolder<SearchResultItem>(view) {
        private val image = view.findViewById<ImageView>(R.id.image)
        private val title = view.findViewById<TextView>(R.id.title)
        private val categoryArrow = view.findViewById<View>(R.id.category_arrow)
        private val disposables: CompositeDisposable = CompositeDisposable()
        private val placeholderColor = ContextCompat.getColor(view.context, R.color.placeholder)
        /**
         * Built once per holder from the placeholder color, then reused both when there is no URL
         * and as the placeholder while loading.
         */
        private val placeholder = ColorDrawable(placeholderColor)

        override fun bind(item: SearchResultItem) {
            title.text = item.title
            categoryArrow.setVisible(item.isCategory)

            val imageUrl = item.imageUrl

            // A null or empty URL skips loading and shows the plain color.
            if (imageUrl.isNullOrEmpty()) {
                image.setImageDrawable(placeholder)
            } else {
                image.load(imageUrl, drawablePlaceholder = placeholder)
            }

            // adapterPosition is read inside the lambda, so it is the holder's position when the
            // click happens, not when bind ran.
            disposables.add(itemView.clicks().subscribe { clickCallback(item, adapterPosition) })
        }

        override fun recycle() {
            // Clears the image and disposes the click subscription so a reused holder stops
            // reporting clicks for its previous item.
            image.clear()
            disposables.clear()
        }
    }
}
