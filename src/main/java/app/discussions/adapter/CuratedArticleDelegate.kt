/*
 * Shows one recently changed article as a grid cell: bind writes the article name into the title,
 * then either loads the image through ImageLoader with the theme's tinted drawable as the error
 * image, or shows that tinted drawable directly when there is no URL. Each bind opens a click
 * subscription that unbind disposes, and unbind also clears the image so a recycled cell does not
 * keep the old picture.
 */
package app.discussions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.discussions.tracking.DiscussionsTracker
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import discussion.theme.ThemeApplier
import com.midelin.app.R
import io.reactivex.disposables.Disposable
import feed.RecentlyChangedArticle
import com.cydanix.discussions.post.ImageLoader
import com.jakewharton.rxbinding3.view.clicks

class CuratedArticleDelegate(
        private val imageLoader: ImageLoader,
        private val articleClickCallback: (title: String) -> Unit,
        private val discussionThemeDecorator: ThemeApplier) : DelegateAdapter<RecentlyChangedArticle>() {

    override fun createViewHolder(view: View): BaseViewHolder<RecentlyChangedArticle> = CuratedArticleViewHolder(view)

    override fun getLayoutId(): Int = R.layout.curated_article_item

    override fun isForViewType(item: Any?) = item is RecentlyChangedArticle

    inner class CuratedArticleViewHolder(view: View) : BaseViewHolder<RecentlyChangedArticle>(view) {
        private val imageView: ImageView = view.findViewById(R.id.orginalCuratedItemImage)
        private val titleView: TextView = view.findViewById(R.id.title)

        /**
         * Holds the click subscription from the latest bind; it is null after unbind.
         */
        private var disposable: Disposable? = null

        override fun unbind() {
            disposable?.dispose()
            disposable = null
            imageLoader.clearImage(imageView)
        }

        override fun bind(item: RecentlyChangedArticle) {
            titleView.text = item.name

            val imageUrl = item.imageUrl
            if (imageUrl != null) {
                imageLoader.loadArticleImage(imageView, imageUrl, errorDrawable = discussionThemeDecorator.getTintedDrawable(imageView.context))
            } else {
                imageView.setImageDrawable(discussionThemeDecorator.getTintedDrawable(imageView.context))
            }

            // bindingAdapterPosition is read inside doOnNext, so the tracker gets the position at
            // click time, which can differ from the bind-time position if items have moved.
            disposable = itemView.clicks()
                    .doOnNext { DiscussionsTracker.trackRecentCarouselItemClick(bindingAdapterPosition) }
                    .subscribe { articleClickCallback.invoke(item.name) }
        }
    }

}
