/*
 * Shows one GlobalSearchNews as a row with a square thumbnail and a title, and reports throttled
 * row taps to clickCallback. The image size and the theme placeholder are resolved once per
 * delegate and shared by all NewsViewHolder instances. Each bind replaces the holder's disposable
 * set before subscribing, and unbind clears the subscription and the image view.
 */
package app.search.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.search.domain.GlobalSearchNews
import app.theme.ThemeStyler
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GlobalSearchNewsDelegate(
    context: Context,
    private val clickCallback: (item: GlobalSearchNews, position: Int) -> Unit,
    private val vignette: VignetteUrlBuilder,
    themeDecorator: ThemeStyler,
    private val durationProvider: DurationConverter
) : DelegateAdapter<GlobalSearchNews>() {

    /**
     * The same value is passed as width and height to topCropUrl, which gives a square crop.
     */
    private val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.global_search_image_size)

    private val placeholder: Drawable? = themeDecorator.getPlaceholder(context)

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchNews> =
        NewsViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_global_news_article

    override fun isForViewType(item: Any?): Boolean = item is GlobalSearchNews

    inner class NewsViewHolder(itemView: View) : BaseViewHolder<GlobalSearchNews>(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.news_article_image)
        private val titleView: TextView = itemView.findViewById(R.id.news_article_title)

        /**
         * A var because bind swaps in a new CompositeDisposable on every call.
         */
        private var bindDisposable = CompositeDisposable()

        override fun bind(item: GlobalSearchNews) {
            // A disposed composite would dispose the new click subscription right away, so a new
            // one is made.
            bindDisposable.dispose()
            bindDisposable = CompositeDisposable()

            loadImage(item.thumbnail)
            titleView.text = item.title

            itemView.clicksThrottled(durationProvider.convert(500))
                .subscribe {
                    // The position is read at tap time, which keeps it correct after items above
                    // this row move.
                    clickCallback(item, adapterPosition)
                }
                .addTo(bindDisposable)
        }

        override fun unbind() {
            bindDisposable.clear()
            imageView.clear()
        }

        private fun loadImage(thumbnail: String?) {
            // When the placeholder is null, nothing is preset here.
            placeholder?.let { imageView.setImageDrawable(it) }
            // With no thumbnail, no image request is made.
            if (thumbnail.isNullOrEmpty()) return
            val imgUrl = vignette.topCropUrl(thumbnail, imageSize, imageSize)
            imageView.load(imgUrl, drawablePlaceholder = placeholder, diskCacheStrategy = DiskCacheStrategy.DATA)
        }

    }

}
