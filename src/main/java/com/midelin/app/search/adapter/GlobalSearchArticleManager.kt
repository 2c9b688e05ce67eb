/*
 * Renders global search article results in a recycler adapter: thumbnail, title, an HTML-converted
 * snippet and a site label. Throttled taps go to the callback together with the adapter position.
 * Image size and placeholder are resolved once per manager, from resources and the theme, and
 * every view holder it creates shares them. On recycle the holder clears its click subscription
 * and calls the image view's clear extension, so a reused row drops its old bindings.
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
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import app.core.HtmlConverter
import io.reactivex.disposables.CompositeDisposable

class GlobalSearchArticleManager(
    context: Context,
    private val clickCallback: (GlobalSearchArticle, Int) -> Unit,
    private val vignette: Vignette,
    themeDecorator: ThemeDecorator,
    private val durationProvider: DurationProvider,
    private val spannedParser: HtmlConverter
) : ViewHolderManager<GlobalSearchArticle>() {

    /**
     * Edge length in pixels of the square thumbnail; it is passed as both width and height of the
     * top-crop request.
     */
    private val imageSize: Int
    private val placeholder: Drawable?

    init {
        imageSize = context.resources.getDimensionPixelSize(R.dimen.global_search_image_size)
        placeholder = themeDecorator.getPlaceholder(context)
    }

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchArticle> =
        GlobalSearchArticleViewHolder(view)

    override fun handles(item: Any?): Boolean = item is GlobalSearchArticle

    override fun getLayout(): Int = R.layout.item_global_wiki_article

    private inner class GlobalSearchArticleViewHolder(
        itemView: View
    ) : BaseViewHolder<GlobalSearchArticle>(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.wiki_article_image)
        private val title: TextView = itemView.findViewById(R.id.wiki_article_title)
        private val content: TextView = itemView.findViewById(R.id.wiki_article_content)
        private val siteName: TextView = itemView.findViewById(R.id.wiki_site_name)
        private val disposable = CompositeDisposable()

        override fun bind(item: GlobalSearchArticle) {
            loadImage(item.thumbnail)
            title.text = item.title
            // The content is HTML, so it goes through the converter rather than being shown as raw
            // markup.
            content.text = spannedParser.fromHtml(item.content)
            siteName.text = itemView.context.getString(
                R.string.notification_community,
                item.sitename
            )

            // Same 500 ms base throttle window as the history rows; the subscription is kept in
            // disposable so recycle can cancel it.
            itemView.throttledClicks(durationProvider.getDuration(500L))
                .subscribe {
                clickCallback(item, adapterPosition)
            }.addTo(disposable)
        }

        private fun loadImage(imageUrl: String?) {
            // The placeholder is set first, so a row whose new item has no URL does not keep
            // showing an earlier thumbnail.
            placeholder?.let { image.setImageDrawable(it) }
            // A null or empty URL stops here, leaving just the placeholder, or no change at all if
            // the theme supplies no placeholder.
            if (imageUrl.isNullOrEmpty()) return
            // The thumbnail is requested top-cropped to imageSize by imageSize through Vignette.
            val croppedImage = vignette.topCrop(imageUrl, imageSize, imageSize)
            // Glide's DATA strategy caches the fetched source data on disk rather than the
            // transformed result.
            val diskCacheStrategy = DiskCacheStrategy.DATA
            image.load(croppedImage, placeholder = placeholder, diskCacheStrategy = diskCacheStrategy)
        }

        /**
         * The clear is needed because each bind adds a click subscription; without it, a rebound
         * holder would report taps for previous items too.
         */
        override fun recycle() {
            disposable.clear()
            image.clear()
        }
    }

}
