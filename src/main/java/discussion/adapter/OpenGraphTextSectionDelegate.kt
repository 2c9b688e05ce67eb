/*
 * Shows an OpenGraphTextSection as a text-only link preview with a title and a site name, with no
 * image and no ImageLoader. The delegate supplies post_section_open_graph_text, accepts only
 * OpenGraphTextSection items and builds an OpenGraphTextViewHolder. Its bind subscribes row clicks
 * to openGraphClickCallback, and its recycle disposes them.
 */
package discussion.adapter

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.ui.extensions.orEmpty
import discussion.sections.OpenGraphTextSection
import com.jakewharton.rxbinding3.view.clicks

class OpenGraphTextSectionDelegate(
    private val openGraphClickCallback: (threadId: String, url: String, imageLink: String, title: String, isVideo: Boolean) -> Unit
) : DelegateAdapter<OpenGraphTextSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.post_section_open_graph_text
    }

    override fun isForViewType(item: Any): Boolean {
        return item is OpenGraphTextSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphTextSection> {
        return OpenGraphTextViewHolder(view)
    }

    inner class OpenGraphTextViewHolder(view: View) : BaseViewHolder<OpenGraphTextSection>(view) {

        private val title = itemView.findViewById<TextView>(IdRes.title)
        private val siteName = itemView.findViewById<TextView>(IdRes.site_name)

        private val subscriptions = io.reactivex.disposables.CompositeDisposable()

        /**
         * Only the click subscriptions need undoing here, because no image is loaded.
         */
        override fun recycle() {
            subscriptions.clear()
        }

        /**
         * With no image in this layout, the callback gets String.empty as the image link and false
         * for isVideo. A null title is passed through orEmpty.
         */
        override fun bind(item: OpenGraphTextSection) {
            title.text = item.title
            siteName.text = item.siteName
            // Invokes the callback on every click of the whole item
            itemView.clicks().subscribe { openGraphClickCallback(item.threadId, item.url, String.empty, item.title.orEmpty(), false) }.addTo(subscriptions)
        }
    }

}
