/*
 * Shows a small link preview with a thumbnail, title and site name, and reports a tap on the whole
 * row through openGraphClickCallback. bind starts the image load and a click subscription, and
 * recycle clears both the subscription and the image.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.section.OpenGraphSmallSection
import io.reactivex.disposables.CompositeDisposable

class OpenGraphSmallSectionItemManager(
    private val imageLoader: ImageLoader,
    private val openGraphClickCallback: (threadId: String, url: String, thumbnailUrl: String, title: String, isVideo: Boolean) -> Unit
) : ViewHolderManager<OpenGraphSmallSection>() {

    override fun getLayout() = R.layout.post_section_open_graph_small

    override fun handles(item: Any?) = item is OpenGraphSmallSection

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphSmallSection> =
        OpenGraphSmallSectionViewHolder(view)

    private inner class OpenGraphSmallSectionViewHolder(view: View) :
        BaseViewHolder<OpenGraphSmallSection>(view) {

        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)
        private val siteName: TextView = view.findViewById(R.id.site_name)
        private val disposables = CompositeDisposable()

        override fun bind(item: OpenGraphSmallSection) {
            imageLoader.loadOpenGraphImage(image, item.imageUrl)
            // item.title may be null, as its nullToEmpty call below implies, and a TextView shows
            // null text as empty.
            title.text = item.title
            siteName.text = item.siteName

            // Taps are taken on itemView rather than the image, so a tap anywhere on the row
            // counts. The nullable imageUrl and title are turned into non-null strings for the
            // callback, and isVideo is always passed as false here.
            itemView.clicks()
                .subscribe { openGraphClickCallback(
                    item.threadId, item.url, item.imageUrl.nullToEmpty(), item.title.nullToEmpty(),
                    false) }
                .addTo(disposables)
        }

        override fun recycle() {
            disposables.clear()
            imageLoader.clearImage(image)
        }
    }
}
