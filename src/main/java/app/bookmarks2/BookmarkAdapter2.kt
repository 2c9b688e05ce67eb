/*
 * Adapter delegate that shows bookmarked wiki articles as list rows and passes row taps, share
 * taps and removals back through the three callbacks given to the constructor. On bind, each row
 * holder stores the bookmark and fills in the title, the description and the formatted save date.
 * It then loads a square top-cropped thumbnail over the theme placeholder and subscribes throttled
 * click streams into its own CompositeDisposable. recycle must run between binds: it drops the
 * stored item, disposes the click subscriptions and clears the image. Without it, a second bind
 * would add another pair of subscriptions, and each tap would then fire its callback twice.
 */
package app.bookmarks2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import app.bookmarks.Removable
import app.bookmarks.WikiArticleBookmark
import app.core.DateFormatter
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.theme.ThemeStyler
import app.ui.extensions.addTo
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.jakewharton.rxbinding3.view.clicks

class BookmarkAdapter2(
    context: Context,
    private val clickCallback: (WikiArticleBookmark, Int) -> Unit,
    private val removeCallback: (WikiArticleBookmark, Int) -> Unit,
    private val shareCallback: (WikiArticleBookmark, Int) -> Unit,
    private val durationProvider: DurationConverter,
    private val schedulerProvider: SchedulerProvider,
    private val vignette: VignetteUrlBuilder,
    private val dateFormatHelper: DateFormatter,
    themeDecorator: ThemeStyler
) : DelegateAdapter<WikiArticleBookmark>() {

    /**
     * Edge length in pixels for the square thumbnail request, read once per adapter and shared by
     * every row.
     */
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.bookmarks_image_size)
    /**
     * May be null; loadImage then sets no placeholder, so whatever the image view last showed
     * stays until loading finishes.
     */
    private val placeholderDrawable = themeDecorator.getPlaceholder(context)

    override fun createViewHolder(view: View): BaseViewHolder<WikiArticleBookmark>{
        return BookmarkViewHolder(view)
    }
    override fun getLayoutId(): Int = R.layout.item_bookmark

    override fun isForViewType(item: Any): Boolean = item is WikiArticleBookmark

    inner class BookmarkViewHolder(itemView: View) : BaseViewHolder<WikiArticleBookmark>(itemView), Removable {
        private val titleView: TextView = itemView.findViewById(R.id.bookmark_title)
        private val abstractView: TextView = itemView.findViewById(R.id.bookmark_abstract)
        private val dateView: TextView = itemView.findViewById(R.id.bookmark_date)
        private val imageView: ImageView = itemView.findViewById(R.id.bookmark_image)
        private val shareView: ImageView = itemView.findViewById(R.id.bookmark_share)

        private val disposables = CompositeDisposable()

        /**
         * Kept so that remove can report the bookmark without being passed one; it is null between
         * recycle and the next bind.
         */
        private var item: WikiArticleBookmark? = null

        override fun recycle() {
            item = null
            disposables.clear()
            imageView.clear()
        }

        override fun bind(item: WikiArticleBookmark) {
            this.item = item

            loadImage(item.articleInfo.imageUrl)

            titleView.text = item.articleInfo.title
            abstractView.text = item.articleInfo.description
            // saveDate holds seconds since the epoch; java.util.Date takes milliseconds.
            dateView.text = dateFormatHelper.format(Date(item.saveDate.epochSecond * 1000))

            // throttleFirst lets the first tap through and drops further taps inside the converted
            // window; with a 500 ms window, a double tap 200 ms apart opens the article once. The
            // position is read when the tap arrives, not when the row is bound.
            itemView.clicks()
                .throttleFirst(durationProvider.convert(500L), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe { clickCallback(item, bindingAdapterPosition) }
                .addTo(disposables)

            shareView.clicks()
                .throttleFirst(durationProvider.convert(500L), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe { shareCallback(item, bindingAdapterPosition) }
                .addTo(disposables)
        }

        /**
         * Does nothing if no item is bound, for example after recycle.
         */
        override fun remove() {
            item?.let {
                removeCallback(it, bindingAdapterPosition)
            }
        }
        private fun loadImage(url: String?) {
            placeholderDrawable?.let {
                imageView.setImageDrawable(it)
            }
            // A null or empty URL leaves the placeholder as the final image.
            if (url.isNullOrEmpty()) return


            // Passing imageSize for both width and height makes the resize URL ask for a square
            // top crop at the row's image size.
            val zoomUrl = vignette.topCropUrl(
                url,
                imageSize,
                imageSize
            )
            // DiskCacheStrategy.DATA makes Glide cache the fetched source data on disk rather than
            // the resized result.
            imageView.load(zoomUrl, drawablePlaceholder = placeholderDrawable, diskCacheStrategy = DiskCacheStrategy.DATA)
        }
    }

}
