/*
 * Shows one GlobalSearchArticle as a row with a square thumbnail, title, HTML-converted content
 * and site line, and reports throttled row taps to clickCallback. The delegate resolves the image
 * size and the theme placeholder once, and every ArticleViewHolder it creates shares them. Each
 * bind swaps in a fresh disposable set before it subscribes to clicks, and unbind clears that set.
 */
package app.search.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import app.core.DurationConverter
import app.core.HtmlConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.search.domain.GlobalSearchArticle
import app.theme.ThemeStyler
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GlobalSearchArticleDelegate(
    context: Context,
    private val clickCallback: (item: GlobalSearchArticle, position: Int) -> Unit,
    private val vignette: VignetteUrlBuilder,
    themeDecorator: ThemeStyler,
    private val durationProvider: DurationConverter,
    private val spannedParser: HtmlConverter
) : DelegateAdapter<GlobalSearchArticle>() {

    /**
     * Used as both width and height, so each thumbnail request is a square crop of this many
     * pixels.
     */
    private val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.global_search_image_size)

    private val placeholder: Drawable? = themeDecorator.getPlaceholder(context)

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchArticle> =
        ArticleViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_global_wiki_article

    override fun isForViewType(item: Any?): Boolean = item is GlobalSearchArticle

    inner class ArticleViewHolder(itemView: View) : BaseViewHolder<GlobalSearchArticle>(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.wiki_article_image)
        private val titleView: TextView = itemView.findViewById(R.id.wiki_article_title)
        private val contentView: TextView = itemView.findViewById(R.id.wiki_article_content)
        private val siteView: TextView = itemView.findViewById(R.id.wiki_site_name)

        /**
         * Holds only the current bind's click subscription; bind replaces it each time.
         */
        private var bindDisposable = CompositeDisposable()

        override fun bind(item: GlobalSearchArticle) {
            // RxJava's CompositeDisposable disposes anything added after it is disposed, so a new
            // set is required before the next addTo.
            bindDisposable.dispose()
            bindDisposable = CompositeDisposable()

            loadImage(item.thumbnail)
            titleView.text = item.title

            contentView.text = spannedParser.fromHtml(item.content)
            siteView.text = itemView.context.getString(R.string.notification_community, item.sitename)

            // The 500 goes through durationProvider before it is used as the throttle window.
            itemView.clicksThrottled(durationProvider.convert(500))
                .subscribe {
                    // adapterPosition is read when the tap arrives, so it gives the row's current
                    // place, or RecyclerView.NO_POSITION (-1) if the row was just removed.
                    clickCallback(item, adapterPosition)
                }
                .addTo(bindDisposable)
        }

        override fun unbind() {
            bindDisposable.clear()
            imageView.clear()
        }

        private fun loadImage(thumbnail: String?) {
            // Set first so a recycled row does not keep the last picture; a null or empty
            // thumbnail returns with only the placeholder shown.
            placeholder?.let { imageView.setImageDrawable(it) }
            if (thumbnail.isNullOrEmpty()) return
            val imgUrl = vignette.topCropUrl(thumbnail, imageSize, imageSize)
            // Glide's DATA strategy caches the fetched source bytes on disk, not the transformed
            // image.
            imageView.load(imgUrl, drawablePlaceholder = placeholder, diskCacheStrategy = DiskCacheStrategy.DATA)
        }

    }

}
