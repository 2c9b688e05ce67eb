/*
 * Displays an image section: the holder sizes the image view, passes loading to ImageLoader and
 * forwards taps with the section's thread id and image URL. Each bind adds a click subscription to
 * the holder's CompositeDisposable, and recycle clears those subscriptions and the loaded image,
 * so a reused holder stops reporting taps for its old item.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.view.FixedAspectRatioImageView
import com.cydanix.discussions.R
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.section.ImageSection
import io.reactivex.disposables.CompositeDisposable

class ImageSectionItemManager(
    private val imageLoader: ImageLoader,
    private val keepOriginalAspectRation: Boolean,
    private val imageClickCallback: (threadId: String, imageUrl: String) -> Unit
) : ViewHolderManager<ImageSection>() {

    override fun getLayout() = R.layout.post_section_image

    override fun handles(item: Any?) = item is ImageSection

    override fun createViewHolder(view: View): BaseViewHolder<ImageSection> = ImageSectionViewHolder(view)

    private inner class ImageSectionViewHolder(view: View) : BaseViewHolder<ImageSection>(view) {

        private val image: FixedAspectRatioImageView = itemView.findViewById(R.id.image)
        private val disposables = CompositeDisposable()

        override fun bind(item: ImageSection) {
            with(image) {
                // When the flag is false, the view keeps whatever ratio it already has instead of
                // taking the item's ratio.
                if (keepOriginalAspectRation) {
                    aspectRatio = item.ratio
                }
                imageLoader.loadContentImage(image, item.imageUrl, item.isAnimated)

                // The lambda captures this item, so the callback reports the values bound here
                // until recycle disposes the subscription.
                clicks()
                    .subscribe { imageClickCallback(item.threadId, item.imageUrl) }
                    .addTo(disposables)
            }
        }

        override fun recycle() {
            disposables.clear()
            imageLoader.clearImage(image)
        }
    }
}
