/*
 * Shows a square link preview with an image, the site name and a play button for video links, and
 * reports a tap on the whole card through openGraphClickCallback. The theme decorator styles the
 * play button once, when the holder is created. Each bind then toggles the button's visibility,
 * starts the image load and adds a click subscription, which recycle later clears along with the
 * image.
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
import com.cydanix.discussions.post.section.OpenGraphSquareSection
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import io.reactivex.disposables.CompositeDisposable

class OpenGraphSquareSectionItemManager(
    private val imageLoader: ImageLoader,
    private val themeDecorator: DiscussionThemeDecorator,
    private val openGraphClickCallback: (threadId: String, url: String, thumbnailUrl: String, title: String, isVideo: Boolean) -> Unit
) : ViewHolderManager<OpenGraphSquareSection>() {

    override fun getLayout() = R.layout.post_section_open_graph_square

    override fun handles(item: Any?) = item is OpenGraphSquareSection

    override fun createViewHolder(view: View): BaseViewHolder<OpenGraphSquareSection> =
        OpenGraphSquareSectionViewHolder(view)

    private inner class OpenGraphSquareSectionViewHolder(view: View) :
        BaseViewHolder<OpenGraphSquareSection>(view) {

        private val image: ImageView = view.findViewById(R.id.image)
        private val siteName: TextView = view.findViewById(R.id.site_name)
        private val playButton: ImageView = view.findViewById(R.id.play_button)
        private val disposables = CompositeDisposable()

        init {
            // This runs once per holder rather than once per bind, so the styling carries over
            // when the holder is reused and only visibility changes between items.
            themeDecorator.decoratePlayButton(playButton)
        }

        override fun bind(item: OpenGraphSquareSection) {
            imageLoader.loadOpenGraphImage(image, item.imageUrl)
            // Visibility is set from isVideo on every bind, so a reused holder does not keep the
            // button showing from a previous video item.
            playButton.setVisible(item.isVideo)
            siteName.text = item.siteName

            itemView.clicks()
                .subscribe {
                    // Unlike the small and text previews, this passes the item's real isVideo
                    // flag, and it forwards the title even though this layout does not display it.
                    openGraphClickCallback(
                        item.threadId,
                        item.url,
                        item.imageUrl.nullToEmpty(),
                        item.title.nullToEmpty(),
                        item.isVideo)
                }
                .addTo(disposables)
        }

        override fun recycle() {
            disposables.clear()
            imageLoader.clearImage(image)
        }
    }
}
