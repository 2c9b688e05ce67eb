/*
 * Describes an image shown with a title. It keeps hasDescription at its default of true, turns
 * shared transitions on and takes its URL from zoomCropDownUrl, which is given no dimensions.
 */
package app.feed.transition

import android.os.Parcel
import android.os.Parcelable
import vignette.VignetteUrlBuilder

/**
 * An image spec for images that have titles.
 */
class TitledImageSpec(
    override val titlePxSize: Float,
    private val imageWidth: Int,
    private val imageHeight: Int
) : ImageSpec(titlePxSize, imageWidth, imageHeight, hasSharedTransition = true) {

    override fun getWidth() = imageWidth

    override fun getHeight() = imageHeight

    override fun buildUrl(imageUrl: String, vignette: VignetteUrlBuilder) =
        vignette.zoomCropDownUrl(imageUrl)

    /**
     * Parcels only title size, width and height, in the order createFromParcel reads them; the
     * flags come back from the constructor defaults.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(titlePxSize)
        out.writeInt(imageWidth)
        out.writeInt(imageHeight)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitledImageSpec> {
            override fun createFromParcel(parcel: Parcel) = TitledImageSpec(
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TitledImageSpec>(size)
        }
    }
}
