/*
 * Holds privacy settings: country, continent and region codes, flags for dialogs and tracking
 * opt-in, a minimal age and a tracking region. Each has a default that is used when the JSON omits
 * the key. Moshi can build it from JSON, and it can pass through a Parcel, so writeToParcel and
 * PrivacySettingsCreator must keep the same field order and count.
 */
package com.midelin.authorization.data.api.privacy

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cydanix.commons.extensions.EMPTY

@JsonClass(generateAdapter = true)
data class PrivacySettings(
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "continentCode") val continentCode: String? = null,
    @Json(name = "regionCode") val regionCode: String? = null,
    @Json(name = "showPrivacyDialog") val showPrivacyDialog: Boolean = true,
    @Json(name = "trackingOptInByDefault") val trackingOptInByDefault: Boolean = false,
    @Json(name = "allowTrackingOptInToggle") val allowTrackingOptInToggle: Boolean = true,
    @Json(name = "socialsRequireAgeValidation") val socialsRequireAgeValidation: Boolean = true,
    @Json(name = "showDoNotSellInfo") val showDoNotSellInfo: Boolean = true,
    @Json(name = "minimalAge") val minimalAge: Int = 16,
    @Json(name = "trackingOptInRegion") val trackingOptInRegion: String = String.EMPTY,
    @Json(name = "shouldConfirmTrackingOptIn") val shouldConfirmTrackingOptIn: Boolean = true
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacySettings> = PrivacySettingsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 because they are read back with readInt() != 0. Any change to
     * the order or number of writes must be made in createFromParcel too, or values shift into the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(continentCode)
        parcel.writeString(regionCode)
        parcel.writeInt(if (showPrivacyDialog) 1 else 0)
        parcel.writeInt(if (trackingOptInByDefault) 1 else 0)
        parcel.writeInt(if (allowTrackingOptInToggle) 1 else 0)
        parcel.writeInt(if (socialsRequireAgeValidation) 1 else 0)
        parcel.writeInt(if (showDoNotSellInfo) 1 else 0)
        parcel.writeInt(minimalAge)
        parcel.writeString(trackingOptInRegion)
        parcel.writeInt(if (shouldConfirmTrackingOptIn) 1 else 0)
    }

    class PrivacySettingsCreator : Parcelable.Creator<PrivacySettings> {
        /**
         * Arguments are positional and follow the constructor order. The !! on trackingOptInRegion
         * holds because writeToParcel writes that non-null String in the same slot.
         */
        override fun createFromParcel(parcel: Parcel): PrivacySettings =
            PrivacySettings(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PrivacySettings?> = arrayOfNulls(size)
    }
}
