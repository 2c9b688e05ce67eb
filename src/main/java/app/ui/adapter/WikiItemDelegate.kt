/*
 * Renders CuratedWikiItem entries in a delegate-based list. Each view holder shows the label,
 * shows either a top-cropped image sized from the shared item width or a themed placeholder, and
 * forwards row clicks to the click observer. bind subscribes to clicks, and unbind disposes that
 * subscription and clears the image, so the two are meant to run in pairs as views are recycled.
 */
package app.ui.adapter

import vignette.VignetteUrlBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import curated.CuratedWikiItem
import com.jakewharton.rxbinding3.view.clicks

class WikiItemDelegate(
    private val clickObserver: io.reactivex.Observer<curated.CuratedWikiItem>,
    val vignette: VignetteUrlBuilder,
    val itemWidth: Int,
    private val themeDecorator: app.theme.ThemeStyler
) : DelegateAdapter<CuratedWikiItem>() {


    override fun createViewHolder(view: View): BaseViewHolder<CuratedWikiItem> {
        return WikiItemViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_wiki_item
    }

    override fun isForViewType(item: Any): Boolean {
        return item is CuratedWikiItem
    }

    inner class WikiItemViewHolder(itemView: View) : BaseViewHolder<CuratedWikiItem>(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.wiki_item_title)
        private val imageView = itemView.findViewById<ImageView>(R.id.wiki_image)
        private var disposable: io.reactivex.disposables.Disposable? = null

        override fun bind(item: CuratedWikiItem) {
            titleView.text = item.label

            val imageUrl = item.imageUrl
            if (imageUrl != null) {
                // The height is three quarters of the width: a width of 400 gives 300, a 4:3 box.
                val height = (itemWidth * 0.75f).toInt()
                val url = vignette.topCropUrl(imageUrl, itemWidth, height)

                imageView.load(url, onFail = { applyPlaceholder(imageView) })
            } else {
                applyPlaceholder(imageView)
            }

            // map replaces each click event with the bound item, so the observer learns which wiki
            // was tapped.
            disposable = itemView
                .clicks()
                .map { item }
                .subscribe { clickObserver.onNext(it) }
        }

        private fun applyPlaceholder(image: ImageView): Boolean {
            val context = image.context
            image.setImageDrawable(themeDecorator.getPlaceholder(context))
            return true
        }

        override fun unbind() {
            imageView.clear()
            disposable?.dispose()
        }
    }
}
