/*
 * Shows a text-only link preview with a title and site name, and reports a tap on the whole item
 * through openGraphClickCallback. bind sets the two texts and adds a click subscription to the
 * holder's CompositeDisposable, which recycle clears. With no image, there is no loader to
 * release.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.section.OpenGraphTextSection
import io.reactivex.disposables.CompositeDisposable

class OpenGraphTextSectionItemManager(
    private val openGraphClickCallback: (threadId: String, url: String, thumbnailUrl: String, title: String, isVideo: Boolean) -> Unit
) : ViewHolderManager<OpenGraphTextSection>() {

    override fun getLayout() = R.layout.post_section_open_graph_text

    override fun handles(item: Any?) = item is OpenGraphTextSection

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphTextSection> =
        OpenGraphTextSectionViewHolder(view)

    private inner class OpenGraphTextSectionViewHolder(view: View) :
        BaseViewHolder<OpenGraphTextSection>(view) {

        private val title: TextView = view.findViewById(R.id.title)
        private val siteName: TextView = view.findViewById(R.id.site_name)
        private val disposables = CompositeDisposable()

        override fun bind(item: OpenGraphTextSection) {
            title.text = item.title
            siteName.text = item.siteName

            // The thumbnail argument is the EMPTY constant because this section carries no image
            // URL, and isVideo is passed as false.
            itemView.clicks()
                .subscribe { openGraphClickCallback(
                    item.threadId, item.url, String.EMPTY, item.title.nullToEmpty(),
                    false) }
                .addTo(disposables)
        }

        override fun recycle() {
            // Only the click subscription is released here, whereas the image-bearing managers
            // also clear their image through ImageLoader.
            disposables.clear()
        }
    }
}
