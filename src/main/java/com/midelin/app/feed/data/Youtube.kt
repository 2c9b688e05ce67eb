/*
 * A YouTube video entry whose link is optionalUrl or, when that is null, a watch-page address
 * built from id.
 */
package com.midelin.app.feed.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Youtube(
    @Json(name = "id") val id: String,
    @Json(name = "optionalUrl") private val optionalUrl: String?,
    @Json(name = "title") val title: String,
) : Video() {
    /**
     * Computed at construction and declared in the body, so it is neither parceled nor part of
     * equals; it is rebuilt after unparceling.
     */
    val url = optionalUrl ?: "https://www.youtube.com/watch?v=$id"
    override val typicalUrl = url

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // optionalUrl may be null, and createFromParcel reads it without !!, so a null value
        // survives the round trip.
        out.writeString(optionalUrl)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Youtube> {
        override fun createFromParcel(src: Parcel) = Youtube(
            src.readString()!!,
            src.readString(),
            src.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Youtube>(size)
    }
}
