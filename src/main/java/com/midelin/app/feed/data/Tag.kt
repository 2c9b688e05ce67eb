/*
 * A Tag is a named topic reference with a rank. It can be read from JSON through Moshi and passed
 * between Android components as a Parcelable or through Java serialization.
 */
package com.midelin.app.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "name") val name: String,
    @Json(name = "topicSlug") val topicSlug: String,
    @Json(name = "rank") val rank: Int,
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    /**
     * The write order here (name, topicSlug, rank) must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(topicSlug)
        out.writeInt(rank)
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        /**
         * The !! makes unparceling fail if either string was written as null.
         */
        override fun createFromParcel(src: Parcel) = Tag(
            src.readString()!!,
            src.readString()!!,
            src.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
    }
}
