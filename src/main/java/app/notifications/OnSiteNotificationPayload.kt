/*
 * A Parcelable holder for an optional site id. writeToParcel writes the one string and CREATOR
 * reads it back, so a null siteId stays null after a round trip.
 */
package app.notifications

import android.os.Parcel
import android.os.Parcelable

data class OnSiteNotificationPayload(val siteId: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnSiteNotificationPayload> {
            override fun createFromParcel(parcel: Parcel) =
                OnSiteNotificationPayload(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<OnSiteNotificationPayload>(size)
        }
    }

    /**
     * isSiteless and hasNoSiteId run the same null test.
     */
    val isSiteless get() = siteId == null

    val hasNoSiteId get() = siteId == null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(siteId)
    }

    override fun describeContents() = 0
}
