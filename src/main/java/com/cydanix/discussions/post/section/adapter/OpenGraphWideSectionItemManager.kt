/*
 * Supplies the row renderer for wide open graph link previews. Each view holder finds its image,
 * title, site name and play button views once and themes the play button once, when it is created.
 * On each bind it loads the image, shows the play button only for video items, fills in the texts
 * and subscribes to clicks on the whole row. A click passes the item's thread id, url, image url,
 * title and video flag to the manager's callback. Recycle drops that subscription and clears the
 * image, so each bind is expected to be followed by a recycle before the next one.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.section.OpenGraphWideSection
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import io.reactivex.disposables.CompositeDisposable

class OpenGraphWideSectionItemManager(
        private val imageLoader: ImageLoader,
        private val themeDecorator: DiscussionThemeDecorator,
        private val openGraphClickCallback: (String?, String?, String?, String?, Boolean) -> Unit
) : ViewHolderManager<OpenGraphWideSection>() {

    override fun getLayout() = R.layout.post_section_open_graph_wide

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphWideSection> = OpenGraphWideSectionViewHolder(view)

    override fun handles(item: Any?) = item is OpenGraphWideSection

    private inner class OpenGraphWideSectionViewHolder(view: View) : BaseViewHolder<OpenGraphWideSection>(view) {

        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)
        private val siteName: TextView = view.findViewById(R.id.site_name)
        private val playButton: ImageView = view.findViewById(R.id.play_button)
        /**
         * Holds the row click subscription made in bind. Recycle uses clear rather than dispose,
         * so the same container can accept the subscription made by the next bind.
         */
        private val disposables = CompositeDisposable()

        init {
            themeDecorator.decoratePlayButton(playButton)
        }

        override fun bind(item: OpenGraphWideSection) {
            // The image is loaded through the shared loader, and recycle clears it through the
            // same loader.
            imageLoader.loadOpenGraphImage(image, item.imageUrl)
            playButton.setVisible(item.isVideo)
            title.text = item.title
            siteName.text = item.siteName
            // The lambda captures this bind's item, so a click reports the item that was bound
            // when the subscription was made. The image url and title go through nullToEmpty,
            // while the thread id and url are passed as they are.
            itemView.clicks()
                    .subscribe { openGraphClickCallback(item.threadId, item.url, item.imageUrl.nullToEmpty(), item.title.nullToEmpty(), item.isVideo) }
                    .addTo(disposables)
        }

        override fun recycle() {
            disposables.clear()
            imageLoader.clearImage(image)
        }
    }
}
