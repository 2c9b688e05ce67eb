/*
 * Shows an OpenGraphWideSection as a wide link preview with an image, a title, a site name and a
 * play button for videos. The delegate supplies post_section_open_graph_wide, accepts only
 * OpenGraphWideSection items and builds an OpenGraphWideViewHolder. bind loads the image, fills
 * both texts, shows or hides the play button and subscribes row clicks to openGraphClickCallback.
 * recycle disposes the click subscriptions and clears the image, so a reused holder drops its old
 * item.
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
import discussion.sections.OpenGraphWideSection
import discussion.theme.ThemeApplier
import com.jakewharton.rxbinding3.view.clicks

class OpenGraphWideSectionDelegate(
    private val imageLoader: ImageLoader,
    private val themeDecorator: ThemeApplier,
    private val openGraphClickCallback: (threadId: String, url: String, imageLink: String, title: String, isVideo: Boolean) -> Unit
) : DelegateAdapter<OpenGraphWideSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.post_section_open_graph_wide
    }

    override fun isForViewType(item: Any): Boolean {
        return item is OpenGraphWideSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphWideSection> {
        return OpenGraphWideViewHolder(view)
    }

    inner class OpenGraphWideViewHolder(view: View) : BaseViewHolder<OpenGraphWideSection>(view) {

        private val image: ImageView = itemView.findViewById(IdRes.image)
        private val title: TextView = itemView.findViewById(IdRes.title)
        private val siteName: TextView = itemView.findViewById(IdRes.site_name)
        private val playButton: ImageView = itemView.findViewById(IdRes.play_button)

        private val subscriptions = io.reactivex.disposables.CompositeDisposable()

        /**
         * The tint is applied once per holder from themeDecorator, so bind does not repeat it for
         * every item.
         */
        init {
            themeDecorator.styleImageTint(playButton)
        }

        override fun recycle() {
            subscriptions.clear()
            imageLoader.clearImage(image)
        }

        override fun bind(item: OpenGraphWideSection) {
            imageLoader.loadOpenGraphImage(image, item.imageUrl)
            // setVisibleOrGone removes the play button for links that are not videos. The same
            // isVideo flag is also forwarded to the callback on click.
            playButton.setVisibleOrGone(item.isVideo)
            title.text = item.title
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
