/*
 * Binds TagArticlePreview items into a row with a title, content text, image and read-more button.
 * Each ViewHolder styles its button once in init. bind fills the views, starts the image load and
 * subscribes to throttled button clicks. unbind disposes that subscription and clears the image.
 * The click reports the item id as a string to clickCallback.
 */
package app.ui.tags

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.clicksThrottled
import app.core.DurationConverter
import discussion.theme.ThemeApplier
import com.midelin.app.R
import com.cydanix.discussions.post.ImageLoader
import io.reactivex.disposables.Disposable

class TagArticlePreviewDelegate constructor(
    private val imageLoader: ImageLoader,
    private val themeDecorator: ThemeApplier,
    private val durationProvider: DurationConverter,
    private val clickCallback:(String)->Unit
) : DelegateAdapter<TagArticlePreview>() {
    override fun getLayoutId() = R.layout.item_tag_article_preview
    override fun createViewHolder(view: View) = ViewHolder(view)
    override fun isForViewType(item: Any?) = item is TagArticlePreview
    inner class ViewHolder(view: View) : BaseViewHolder<TagArticlePreview>(view) {
        private var disposable: Disposable? = null
        private val titleView = itemView.findViewById<TextView>(R.id.tag_article_preview_title)
        private val contentView = itemView.findViewById<TextView>(R.id.tag_article_preview_content)
        private val imageView = itemView.findViewById<ImageView>(R.id.tag_article_preview_image)
        private val readMoreButton = itemView.findViewById<TextView>(R.id.tag_article_preview_read_more_button)
        /**
         * Runs once per holder rather than on every bind, because the button style does not depend
         * on the item.
         */
        init {
            themeDecorator.styleButton(readMoreButton)
        }
        /**
         * Stops clicks on a recycled row from reporting the old item and drops its image.
         */
        override fun unbind() {
            disposable?.dispose()
            disposable = null
            imageLoader.clearImage(imageView)
        }
        override fun bind(item: TagArticlePreview) {
            titleView.text = item.title
            contentView.text = item.content
            // The tinted drawable stays as the background until the load callback swaps in the
            // accent background.
            imageView.background = themeDecorator.getTintedDrawable(imageView.context)
            if (item.image != null) {
                imageLoader.loadImageWithCallback(imageView, item.image, true) {
                    imageView.background = themeDecorator.createAccentBackground()
                }
            } else {
                // Without an image URL the drawable is cleared, so a recycled view shows no
                // leftover picture.
                imageView.setImageDrawable(null)
            }
            // durationProvider converts 300 into the throttle window. The subscription is held in
            // disposable so unbind can dispose it.
            disposable = readMoreButton.clicksThrottled(durationProvider.convert(300L))
                    .subscribe { clickCallback(item.id.toString()) }
        }
    }
}
