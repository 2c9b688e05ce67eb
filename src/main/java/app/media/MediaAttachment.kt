/*
 * Parcelable file attachment carrying path, MIME type and one integer dimension, with a creator
 * that rebuilds it from a parcel.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

class MediaAttachment(
        val path: String,
        val mimeType: String, val dimension: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(mimeType)
        out.writeInt(dimension)
    }

    class MediaAttachmentCreator : Parcelable.Creator<MediaAttachment> {
        override fun createFromParcel(parcel: Parcel): MediaAttachment {
            // Fields must be read in exactly the order writeToParcel wrote them; a null string
            // throws here.
            return MediaAttachment(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MediaAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaAttachment> = MediaAttachmentCreator()
    }
}
