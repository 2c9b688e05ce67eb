/*
 * A Parcelable description of image size, title pixel size and two display flags. Subclasses
 * override the size getters, URL building and parceling. Instances of this base class build an
 * empty URL.
 */
package app.feed.transition

import android.os.Parcel
import android.os.Parcelable
import vignette.VignetteUrlBuilder

/**
 * Describes the image dimensions to be used. This can necessarily imply the url used to request the
 * image.
 */
open class ImageSpec(
    open val titlePxSize: Float,
    private val imageWidth: Int,
    private val imageHeight: Int,
    val hasDescription: Boolean = true,
    val hasSharedTransition: Boolean
) : Parcelable {
    open fun getWidth() = imageWidth

    open fun getHeight() = imageHeight

    /**
     * Returns an empty string here, so a spec that needs a real URL must override this.
     */
    open fun buildUrl(imageUrl: String, vignette: VignetteUrlBuilder) = ""

    override fun describeContents() = 0

    /**
     * Booleans are written as the ints 1 or 0. createFromParcel reads the five values in this same
     * order and treats any non-zero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(titlePxSize)
        out.writeInt(imageWidth)
        out.writeInt(imageHeight)
        out.writeInt(if (hasDescription) 1 else 0)
        out.writeInt(if (hasSharedTransition) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSpec> {
            override fun createFromParcel(parcel: Parcel) = ImageSpec(
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageSpec>(size)
        }
    }
}
