/*
 * Image url with pixel width and height, written to and read from a Parcel in that order.
 */
package app.feed.card2

import android.os.Parcel
import android.os.Parcelable

data class Image(val url: String, val width: Int, val height: Int)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Kotlin evaluates arguments left to right, so the first readInt yields width and the
            // second height, matching the write order.
            return Image(parcel.readString(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
