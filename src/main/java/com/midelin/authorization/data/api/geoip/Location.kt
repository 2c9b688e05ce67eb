/*
 * Carries a country code, continent code and EEA flag that Moshi builds from JSON, with isEea set
 * to true when the key is absent, and that Android can pass between components through a Parcel.
 */
package com.midelin.authorization.data.api.geoip

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "continentCode") val continentCode: String? = null,
    @Json(name = "isEea") val isEea: Boolean = true
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = LocationCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order LocationCreator reads them, and isEea is written as 1
     * or 0 because it is read back with readInt() != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(continentCode)
        parcel.writeInt(if (isEea) 1 else 0)
    }

    class LocationCreator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location =
            Location(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
