/*
 * Binds TagArticlePreview items to the article preview layout in a recycler adapter. The manager
 * claims only TagArticlePreview items. Its holder looks up its views and styles the read-more
 * button once, when it is created. Binding sets the text, loads the image over a placeholder and
 * passes the item id as a string to the callback on throttled clicks. Recycling disposes that
 * click subscription and clears the image.
 */
package com.cydanix.discussions.post.tags.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.MEDIUM
import com.cydanix.discussions.R
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import io.reactivex.disposables.Disposable

class TagArticlePreviewItemManager(
    private val imageLoader: ImageLoader,
    private val themeDecorator: DiscussionThemeDecorator,
    private val durationProvider: DurationProvider,
    private val clickCallback: (String) -> Unit
) : ViewHolderManager<TagArticlePreview>() {

    override fun getLayout() = R.layout.view_tag_article_preview

    override fun handles(item: Any?) = item is TagArticlePreview

    override fun createViewHolder(view: View): BaseViewHolder<TagArticlePreview> {
        return TagArticlePreviewViewHolder(view)
    }

    inner class TagArticlePreviewViewHolder(view: View) :
        BaseViewHolder<TagArticlePreview>(view) {
        private var disposable: Disposable? = null

        private val title: TextView = itemView.findViewById(R.id.tag_article_preview_title)
        private val content: TextView = itemView.findViewById(R.id.tag_article_preview_content)
        private val image: ImageView = itemView.findViewById(R.id.tag_article_preview_image)
        private val readMoreButton: TextView =
            itemView.findViewById(R.id.tag_article_preview_read_more_button)

        init {
            themeDecorator.decorateButtonWithDrawables(readMoreButton)
        }

        override fun bind(item: TagArticlePreview) {
            title.text = item.title
            content.text = item.content

            // The placeholder is set first, so a reused holder doesn't keep the previous item's
            // background while the new image loads or when there is none.
            image.background = themeDecorator.getPlaceholder(image.context)
            if (item.image != null) {
                // The image loader's callback replaces the placeholder background with a plain
                // colour placeholder.
                imageLoader.loadImageWithCallback(image, item.image, true) {
                    image.background = themeDecorator.getColorPlaceholder()
                }
            } else {
                // Clearing the drawable removes an image left from an earlier binding of this
                // reused holder.
                image.setImageDrawable(null)
            }
            // Each bind makes a new subscription. Recycle disposes it, so clicks after recycling
            // no longer reach the callback with this item's id.
            disposable = readMoreButton.throttledClicks(durationProvider.getDuration(MEDIUM))
                .subscribe { clickCallback(item.id.toString()) }
        }

        override fun recycle() {
            disposable?.dispose()
            disposable = null
            imageLoader.clearImage(image)
        }
    }
}
