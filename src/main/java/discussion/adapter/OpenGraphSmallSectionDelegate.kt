/*
 * Shows an OpenGraphSmallSection as a link preview row with an image, a title and a site name. The
 * delegate supplies post_section_open_graph_small, accepts only OpenGraphSmallSection items and
 * builds an OpenGraphSmallViewHolder. bind fills the views and subscribes to clicks on the whole
 * row. recycle disposes those subscriptions and clears the image.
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
import discussion.sections.OpenGraphSmallSection
import com.jakewharton.rxbinding3.view.clicks

class OpenGraphSmallSectionDelegate(
    private val imageLoader: ImageLoader,
    private val openGraphClickCallback: (threadId: String, url: String, imageLink: String, title: String, isVideo: Boolean) -> Unit
) : DelegateAdapter<OpenGraphSmallSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.post_section_open_graph_small
    }

    override fun isForViewType(item: Any): Boolean {
        return item is OpenGraphSmallSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphSmallSection> {
        return OpenGraphSmallViewHolder(view)
    }

    inner class OpenGraphSmallViewHolder(view: View) : BaseViewHolder<OpenGraphSmallSection>(view) {

        private val image = itemView.findViewById<ImageView>(IdRes.image)
        private val title = itemView.findViewById<TextView>(IdRes.title)
        private val siteName = itemView.findViewById<TextView>(IdRes.site_name)

        private val subscriptions = io.reactivex.disposables.CompositeDisposable()

        /**
         * Clearing before reuse keeps a recycled row from firing the callback with the previous
         * item's url.
         */
        override fun recycle() {
            subscriptions.clear()
            imageLoader.clearImage(image)
        }

        /**
         * The callback's parameters are non-null, so a null imageUrl or title is passed through
         * orEmpty first. isVideo is always passed as false for this section.
         */
        override fun bind(item: OpenGraphSmallSection) {
            imageLoader.loadOpenGraphImage(image, item.imageUrl)
            title.text = item.title
            siteName.text = item.siteName
            // Invokes the callback on every click of the whole item
            itemView.clicks().subscribe {
                openGraphClickCallback(
                    item.threadId, item.url, item.imageUrl.orEmpty(),
                    item.title.orEmpty(), false
                )
            }.addTo(subscriptions)
        }
    }

}
