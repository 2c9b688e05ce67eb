/*
 * Shows a saved wiki article as one bookmark row. The manager claims WikiArticleBookmark items and
 * creates view holders that share its callbacks, placeholder and image size. bind fills the views
 * and subscribes throttled clicks into a CompositeDisposable, and recycle undoes that state.
 * remove reports the bound item through removeCallback.
 */
package com.midelin.app.bookmark.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.bookmark.RemovableViewHolder
import com.midelin.app.bookmark.WikiArticleBookmark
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

class WikiArticleBookmarkItemManager(
    context: Context,
    private val clickCallback: (WikiArticleBookmark, Int) -> Unit,
    private val removeCallback: (WikiArticleBookmark, Int) -> Unit,
    private val shareCallback: (WikiArticleBookmark, Int) -> Unit,
    private val durationProvider: DurationProvider,
    private val schedulerProvider: SchedulerProvider,
    private val vignette: Vignette,
    private val dateFormatHelper: DateFormatHelper,
    themeDecorator: ThemeDecorator
) : ViewHolderManager<WikiArticleBookmark>() {

    /**
     * Computed once per manager. It serves as both width and height of the cropped image request.
     */
    private val imageSize = context.getDimenAsPx(R.dimen.bookmarks_image_size)
    /**
     * May be null. In that case loadImage leaves whatever drawable the ImageView already holds.
     */
    private val placeholder: Drawable? = themeDecorator.getPlaceholder(context)

    override fun createViewHolder(view: View): BaseViewHolder<WikiArticleBookmark> =
        WikiArticleBookmarkItemViewHolder(view)

    override fun handles(item: Any?) = item is WikiArticleBookmark

    override fun getLayout() = R.layout.item_bookmark

    private inner class WikiArticleBookmarkItemViewHolder(itemView: View) :
        BaseViewHolder<WikiArticleBookmark>(itemView), RemovableViewHolder {

        /**
         * Set in bind and cleared in recycle. remove only reports while an item is bound.
         */
        private var currentItem: WikiArticleBookmark? = null
        private val title: TextView = itemView.findViewById(R.id.bookmark_title)
        private val abstractText: TextView = itemView.findViewById(R.id.bookmark_abstract)
        private val saveDate: TextView = itemView.findViewById(R.id.bookmark_date)
        private val image: ImageView = itemView.findViewById(R.id.bookmark_image)
        private val shareButton: ImageView = itemView.findViewById(R.id.bookmark_share)
        /**
         * Owns the click subscriptions made in bind. recycle clears it, and clear leaves it usable
         * for the next bind.
         */
        private val disposable = CompositeDisposable()

        override fun bind(item: WikiArticleBookmark) {
            currentItem = item
            loadImage(item.articleInfo.imageUrl)
            title.text = item.articleInfo.title
            abstractText.text = item.articleInfo.description
            // epochSecond is multiplied by 1000 for Date. For example, 1,700 seconds becomes
            // 1,700,000 ms, so only whole seconds reach the formatter.
            saveDate.text = dateFormatHelper.format(Date(TimeUnit.SECONDS.toMillis(item.saveDate.epochSecond)))
            // throttleFirst passes the first click and drops later ones inside the window.
            // adapterPosition is read when the click arrives, not at bind time.
            itemView.clicks()
                    .throttleFirst(durationProvider.getDuration(500), TimeUnit.MILLISECONDS)
                    .observeOn(schedulerProvider.main())
                    .subscribe { clickCallback(item, adapterPosition) }
                    .addTo(disposable)

            shareButton.clicks()
                    .throttleFirst(durationProvider.getDuration(500), TimeUnit.MILLISECONDS)
                    .observeOn(schedulerProvider.main())
                    .subscribe { shareCallback(item, adapterPosition) }
                    .addTo(disposable)
        }

        private fun loadImage(imageUrl: String?) {
            // Reset first so a reused view does not keep the previous row's image while loading or
            // when no URL follows.
            placeholder?.let { image.setImageDrawable(placeholder) }
            // Null or empty URL stops here, leaving only the placeholder.
            if (imageUrl.isNullOrEmpty()) {
                return
            }
            // isNullOrEmpty already excluded null, so !! does not throw. DiskCacheStrategy.DATA
            // makes Glide keep the fetched source data on disk.
            image.load(
                url = vignette.topCrop(imageUrl!!, imageSize, imageSize),
                cacheStrategy = DiskCacheStrategy.DATA,
                loadingPlaceholder = placeholder
            )

        }

        override fun remove() {
            currentItem?.let { removeCallback(it, adapterPosition) }
        }

        /**
         * Clearing currentItem makes a later remove a no-op. Clearing the disposable stops the old
         * item's click handlers.
         */
        override fun recycle() {
            currentItem = null
            disposable.clear()
            image.clear()
        }
    }
}
