/*
 * Shows an ImageSection as a single image in a post list. The delegate supplies the
 * post_section_image layout, accepts only ImageSection items and creates an ImageViewHolder for
 * each view. The holder loads the image on bind and sends taps to imageClickCallback with the
 * thread id and image url. recycle undoes both steps before the holder is reused.
 */
package discussion.adapter

import android.view.View
import com.cydanix.discussions.post.ImageLoader
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import app.ui.extensions.addTo
import com.cydanix.commons.view.FixedAspectRatioImageView
import discussion.sections.ImageSection
import com.jakewharton.rxbinding3.view.clicks

/**
 * When keepOriginalAspectRation is false, bind never sets aspectRatio, so the image keeps the
 * ratio from its layout for every item.
 */
class ImageSectionDelegate(
    private val imageLoader: ImageLoader,
    private val keepOriginalAspectRation: Boolean,
    private val imageClickCallback: (String, String) -> Unit
) : DelegateAdapter<ImageSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.post_section_image
    }

    override fun isForViewType(item: Any): Boolean {
        return item is ImageSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<ImageSection> {
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(view: View) : BaseViewHolder<ImageSection>(view) {

        private val image = itemView.findViewById<FixedAspectRatioImageView>(IdRes.image)

        private val subscriptions = io.reactivex.disposables.CompositeDisposable()

        /**
         * Disposing the click subscriptions and clearing the image before reuse means a recycled
         * holder neither shows nor reports the item it held before.
         */
        override fun recycle() {
            subscriptions.clear()
            imageLoader.clearImage(image)
        }

        override fun bind(item: ImageSection) {
            if (keepOriginalAspectRation) {
                image.aspectRatio = item.ratio
            }
            imageLoader.loadContentImage(image, item.imageUrl, item.isAnimated)
            // Invokes the callback on every click of the image
            image.clicks().subscribe { imageClickCallback(item.threadId, item.imageUrl) }.addTo(subscriptions)
        }
    }

}
