/*
 * Carries a site id and discussion domain between Android components as a Parcelable.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfilePayload(
        val siteId: String,
        val discussionDomain: String
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(siteId)
            writeString(discussionDomain)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<ProfilePayload> {
        override fun createFromParcel(parcel: Parcel): ProfilePayload {
            // Both fields were written as non-null strings. A parcel written in another layout
            // would make !! throw here.
            val siteId = parcel.readString()!!
            val discussionDomain = parcel.readString()!!
            return ProfilePayload(siteId, discussionDomain)
        }

        override fun newArray(size: Int): Array<ProfilePayload?> {
            return arrayOfNulls(size)
        }

    }
}
