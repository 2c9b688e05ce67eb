/*
 * Describes an image whose width and height are fixed at construction; it requests the image as a
 * zoom-crop at exactly those dimensions and parcels only the two sizes.
 */
package app.feed.transition

import android.os.Parcel
import android.os.Parcelable
import vignette.VignetteUrlBuilder

/**
 * An image spec that defines it's own image dimensions.
 */
class FixedSizeImageSpec(private val imageWidth: Int, private val imageHeight: Int) :
    ImageSpec(0f, imageWidth, imageHeight, hasDescription = false, hasSharedTransition = false) {

    override fun getWidth() = imageWidth

    override fun getHeight() = imageHeight

    override fun buildUrl(imageUrl: String, vignette: VignetteUrlBuilder) =
        vignette.zoomCropUrl(imageUrl, getWidth(), getHeight())

    /**
     * Writes only width and then height, the order createFromParcel reads them back in; title size
     * and flags are not written because the constructor always sets them to 0 and false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imageWidth)
        out.writeInt(imageHeight)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FixedSizeImageSpec> {
            override fun createFromParcel(parcel: Parcel) =
                FixedSizeImageSpec(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<FixedSizeImageSpec>(size)
        }
    }
}
