package com.midelin.app.feed.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class JwVideo(
    @Json(name = "id")
    val id: String,
    @Json(name = "url")
    val url: String?,
    @Json(name = "postId")
    val postId: String,
    @Json(name = "postUrl")
    val postUrl: String,
    @Json(name = "title")
    val title: String
) : Video() {
    /**
     * url may be null but postUrl is not, so this always yields a URL.
     */
    override val typicalUrl: String
        get() = url ?: postUrl

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JwVideo> = JwVideoCreator()
    }

    /**
     * Creator Helper class.
     */
    class JwVideoCreator : Parcelable.Creator<JwVideo> {
        /**
         * Reads must follow the write order in writeToParcel: id, url, postId, postUrl, title.
         */
        override fun createFromParcel(parcel: Parcel) = JwVideo(parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<JwVideo>(size)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)
        out.writeString(postId)
        out.writeString(postUrl)
        out.writeString(title)
    }
}
