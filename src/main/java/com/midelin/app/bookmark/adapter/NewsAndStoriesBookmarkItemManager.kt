/*
 * Shows news and stories bookmarks in a recycler list, with one row per item, and turns user
 * actions into callbacks that receive the item and its adapter position. The manager keeps the
 * callbacks and the shared helpers, and creates one inner view holder per row. Each holder fills
 * in the title, description, formatted save date and image. It subscribes throttled click streams
 * into its CompositeDisposable and keeps the bound item so remove() can report it. bind adds
 * subscriptions without clearing earlier ones, so recycle() must run between two binds of the same
 * holder.
 */
package com.midelin.app.bookmark.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.bookmark.NewsAndStoriesBookmark
import com.midelin.app.bookmark.RemovableViewHolder
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.getDimenAsPx
import com.midelin.app.extensions.load
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DateFormatHelper
import com.cydanix.commons.utils.DurationProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit

class NewsAndStoriesBookmarkItemManager(
    context: Context,
    private val clickCallback: (NewsAndStoriesBookmark, Int) -> Unit,
    private val removeCallback: (NewsAndStoriesBookmark, Int) -> Unit,
    private val shareCallback: (NewsAndStoriesBookmark, Int) -> Unit,
    private val durationProvider: DurationProvider,
    private val schedulerProvider: SchedulerProvider,
    private val vignette: Vignette,
    private val dateFormatHelper: DateFormatHelper,
    themeDecorator: ThemeDecorator
) : ViewHolderManager<NewsAndStoriesBookmark>() {

    /**
     * Computed once per manager and used as both width and height of the square top crop.
     */
    private val imageSize = context.getDimenAsPx(R.dimen.bookmarks_image_size)
    /**
     * May be null, in which case loadImage sets no drawable before loading.
     */
    private val placeholder: Drawable? = themeDecorator.getPlaceholder(context)

    override fun handles(item: Any?): Boolean =
        item is NewsAndStoriesBookmark

    override fun getLayout(): Int = R.layout.item_bookmark

    override fun createViewHolder(view: View): BaseViewHolder<NewsAndStoriesBookmark> =
        NewsAndStoriesBookmarkItemViewHolder(view)

    private inner class NewsAndStoriesBookmarkItemViewHolder(
        itemView: View
    ) : BaseViewHolder<NewsAndStoriesBookmark>(itemView), RemovableViewHolder {

        private val title: TextView = itemView.findViewById(R.id.bookmark_title)
        private val abstractText: TextView = itemView.findViewById(R.id.bookmark_abstract)
        private val saveDate: TextView = itemView.findViewById(R.id.bookmark_date)
        private val image: ImageView = itemView.findViewById(R.id.bookmark_image)
        private val shareButton: ImageView = itemView.findViewById(R.id.bookmark_share)
        private val disposable = CompositeDisposable()
        private var currentItem: NewsAndStoriesBookmark? = null

        override fun bind(item: NewsAndStoriesBookmark) {
            currentItem = item
            loadImage(item.originalCard.imageUrl)
            title.text = item.originalCard.title
            abstractText.text = item.originalCard.description
            // epochSecond is in seconds, but Date takes milliseconds, so an epochSecond of 2
            // becomes 2000 ms.
            saveDate.text = dateFormatHelper.format(Date(TimeUnit.SECONDS.toMillis(item.saveDate.epochSecond)))
            // Only the first click in each throttle window passes. adapterPosition is read at
            // click time, so it reflects moves made after binding.
            itemView.clicks()
                .throttleFirst(durationProvider.getDuration(500L), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe { clickCallback(item, adapterPosition) }
                .addTo(disposable)
            shareButton.clicks()
                .throttleFirst(durationProvider.getDuration(500L), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe { shareCallback(item, adapterPosition) }
                .addTo(disposable)
        }

        private fun loadImage(imageUrl: String?) {
            // The placeholder is set first, so a row with a null or empty URL shows it instead of
            // the previous item's image.
            placeholder?.let(image::setImageDrawable)
            if (imageUrl.isNullOrEmpty()) return
            // Requests a top-cropped image of imageSize by imageSize from vignette and keeps the
            // fetched data in Glide's disk cache.
            image.load(
                url = vignette.topCrop(imageUrl, imageSize, imageSize),
                placeholder = placeholder,
                diskCacheStrategy = DiskCacheStrategy.DATA
            )
        }

        override fun remove() {
            // This does nothing when no item is bound, including after recycle().
            currentItem?.let { removeCallback(it, adapterPosition) }
        }

        override fun recycle() {
            // Clearing the disposable drops this bind's click subscriptions, so old callbacks stop
            // firing.
            currentItem = null
            disposable.clear()
            image.clear()
        }
    }
}
