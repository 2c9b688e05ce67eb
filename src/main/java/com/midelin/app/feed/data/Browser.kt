package com.midelin.app.feed.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * A video that only a web page plays: opened in the web view at its url.
 */
@Keep
data class Browser(
    @Json(name = "url") val url: String,
) : Video() {
    override val typicalUrl = url

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Browser> {
        override fun createFromParcel(src: Parcel) = Browser(src.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Browser>(size)
    }
}
