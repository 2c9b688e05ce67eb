/*
 * Holds one wiki's id, domain, display name and namespaces, read from JSON with Moshi field names
 * and passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * use the same field order: three strings, then the Namespaces parcelable.
 */
package com.midelin.app.wiki

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.search.namespace.Namespaces

data class WikiConfiguration(
    @Json(name = "id") val id: String,
    @Json(name = "domain") val domain: String,
    @Json(name = "name") val name: String,
    @Json(name = "namespaces") val namespaces: Namespaces,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(domain)
        out.writeString(name)
        out.writeParcelable(namespaces, flags)
    }

    companion object CREATOR : Parcelable.Creator<WikiConfiguration> {
        override fun createFromParcel(parcel: Parcel): WikiConfiguration {
            // Fields are read back in the order writeToParcel wrote them, and a null read fails at
            // its !! rather than producing a partly built object.
            return WikiConfiguration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                @Suppress("DEPRECATION")
                parcel.readParcelable<Namespaces>(WikiConfiguration::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<WikiConfiguration?> = arrayOfNulls(size)
    }
}
