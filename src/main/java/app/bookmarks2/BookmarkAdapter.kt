/*
 * Renders NewsAndStoriesBookmark items into item_bookmark rows and passes row taps, share taps and
 * removal requests to the callbacks given to the constructor. The adapter reads the image size and
 * placeholder once from the context, and each inner view holder uses them along with the injected
 * converters. bind stores the item, loads a top-cropped square image, fills in the text and adds
 * click subscriptions to a CompositeDisposable. unbind empties all of that, so bind and unbind
 * must alternate for each holder. remove uses the stored bookmark, so it does nothing between
 * unbind and the next bind.
 */
package app.bookmarks2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bookmarks.NewsAndStoriesBookmark
import app.bookmarks.Removable
import app.core.DateFormatter
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.theme.ThemeStyler
import app.ui.extensions.addTo
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.engine.DiskCacheStrategy
import vignette.VignetteUrlBuilder
import com.jakewharton.rxbinding3.view.clicks

class BookmarkAdapter(
    context: Context,
    private val clickCallback: (bookmark: NewsAndStoriesBookmark, position: Int) -> Unit,
    private val removeCallback: (bookmark: NewsAndStoriesBookmark, position: Int) -> Unit,
    private val shareCallback: (bookmark: NewsAndStoriesBookmark, position: Int) -> Unit,
    private val durationProvider: DurationConverter,
    private val schedulerProvider: SchedulerProvider,
    private val vignette: VignetteUrlBuilder,
    private val dateFormatHelper: DateFormatter,
    themeDecorator: ThemeStyler
) : DelegateAdapter<NewsAndStoriesBookmark>() {
    /**
     * Pixel size used for both the width and the height of the image crop, so every thumbnail
     * request is square.
     */
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.bookmarks_image_size)
    /**
     * This can be null. loadImage then skips setting it up front but still passes it as the load
     * placeholder.
     */
    private val placeholderDrawable = themeDecorator.getPlaceholder(context)

    override fun getLayoutId() = R.layout.item_bookmark

    /**
     * During delegate dispatch, this adapter claims only NewsAndStoriesBookmark items and leaves
     * any other item type to other delegates.
     */
    override fun isForViewType(item: Any?): Boolean = item is NewsAndStoriesBookmark

    override fun createViewHolder(view: View): BaseViewHolder<NewsAndStoriesBookmark> = BookmarkViewHolder(view)

    /**
     * The holder is inner so it can reach the adapter's callbacks, converters, image size and
     * placeholder without copying them.
     */
    inner class BookmarkViewHolder internal constructor(itemView: View) : BaseViewHolder<NewsAndStoriesBookmark>(itemView), Removable {
        private val titleView: TextView = itemView.findViewById(R.id.bookmark_title)
        private val abstractView: TextView = itemView.findViewById(R.id.bookmark_abstract)
        private val dateView: TextView = itemView.findViewById(R.id.bookmark_date)
        private val imageView: ImageView = itemView.findViewById(R.id.bookmark_image)
        private val shareView: ImageView = itemView.findViewById(R.id.bookmark_share)

        private val disposables = CompositeDisposable()
        // Kept only so remove() can report the bound item. It is null after unbind until the next
        // bind.
        private var bookmark: NewsAndStoriesBookmark? = null

        override fun bind(item: NewsAndStoriesBookmark) {
            bookmark = item
            loadImage(item.originalCard.imageUrl)
            titleView.text = item.originalCard.title
            abstractView.text = item.originalCard.description
            // saveDate holds seconds since the epoch; Date takes milliseconds.
            dateView.text = dateFormatHelper.format(Date(item.saveDate.epochSecond * 1000))

            // Repeat clicks are throttled to the converted 500 ms window. bindingAdapterPosition is read when the
            // click fires, not at bind time. Both subscriptions are cleared in unbind, so a
            // recycled holder drops its old listeners.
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

        override fun unbind() {
            bookmark = null
            disposables.clear()
            imageView.clear()
        }

        override fun remove() {
            // After unbind the bookmark is null and no callback fires. The position is read at
            // call time, not at bind time.
            bookmark?.also { removeCallback(it, bindingAdapterPosition) }
        }

        private fun loadImage(urlString: String?) {
            // The placeholder is set before the URL check, so a row without an image never keeps
            // the picture from a previous bind.
            placeholderDrawable?.also(imageView::setImageDrawable)

            // A null or empty URL stops here, leaving only the placeholder.
            if (urlString.isNullOrEmpty()) return

            // With an imageSize of 200, this requests topCropUrl(urlString, 200, 200).
            val url = vignette.topCropUrl(urlString, imageSize, imageSize)
            // DiskCacheStrategy.DATA tells Glide to cache the original fetched data on disk rather
            // than the transformed result.
            imageView.load(url, drawablePlaceholder = placeholderDrawable, diskCacheStrategy = DiskCacheStrategy.DATA)
        }
    }
}
