/*
 * Shows an OpenGraphSquareSection as a square link preview with an image, a site name and, for
 * videos, a play button. The delegate supplies post_section_open_graph_square, accepts only
 * OpenGraphSquareSection items and builds an OpenGraphSquareViewHolder. bind loads the image,
 * shows or hides the play button and subscribes row clicks to openGraphClickCallback. recycle
 * disposes those subscriptions and clears the image.
 */
package discussion.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydanix.discussions.post.ImageLoader
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import app.ui.extensions.addTo
import app.ui.extensions.orEmpty
import app.ui.extensions.setVisibleOrGone
import discussion.sections.OpenGraphSquareSection
import discussion.theme.ThemeApplier
import com.jakewharton.rxbinding3.view.clicks

class OpenGraphSquareSectionDelegate(
    private val imageLoader: ImageLoader,
    private val themeDecorator: ThemeApplier,
    private val openGraphClickCallback: (threadId: String, url: String, imageLink: String, title: String, isVideo: Boolean) -> Unit
) : DelegateAdapter<OpenGraphSquareSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.post_section_open_graph_square
    }

    override fun isForViewType(item: Any): Boolean {
        return item is OpenGraphSquareSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphSquareSection> {
        return OpenGraphSquareViewHolder(view)
    }

    inner class OpenGraphSquareViewHolder(view: View) : BaseViewHolder<OpenGraphSquareSection>(view) {

        private val image = itemView.findViewById<ImageView>(IdRes.image)
        private val siteName = itemView.findViewById<TextView>(IdRes.site_name)
        private val playButton = itemView.findViewById<ImageView>(IdRes.play_button)

        private val subscriptions = io.reactivex.disposables.CompositeDisposable()

        /**
         * The play button tint comes from themeDecorator once, when the holder is created. It is
         * not reapplied on each bind, so it stays the same across reused items.
         */
        init {
            themeDecorator.styleImageTint(playButton)
        }

        override fun recycle() {
            subscriptions.clear()
            imageLoader.clearImage(image)
        }

        /**
         * No title is shown in this layout, but item.title still goes to the callback. isVideo
         * both shows the play button (gone otherwise) and is passed on to the callback.
         */
        override fun bind(item: OpenGraphSquareSection) {
            imageLoader.loadOpenGraphImage(image, item.imageUrl)
            playButton.setVisibleOrGone(item.isVideo)
            siteName.text = item.siteName
            // Invokes the callback on every click of the whole item
            itemView.clicks().subscribe {
                openGraphClickCallback(
                    item.threadId, item.url, item.imageUrl.orEmpty(),
                    item.title.orEmpty(), item.isVideo
                )
            }.addTo(subscriptions)
        }
    }

}
