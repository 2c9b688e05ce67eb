/*
 * Holds a user's profile (name, optional bio and avatar URL, interests) and flattens it into a
 * Parcel.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable
import app.interests7.InterestDetails

data class UserProfile(
        val username: String,
        val bio: String?,
        val avatarUrl: String?,
        val interests: List<InterestDetails>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(bio)
        out.writeString(avatarUrl)
        // The count goes first so createFromParcel knows how many interest entries follow, because
        // each entry is written inline with no delimiter.
        out.writeInt(interests.size)
        interests.forEach { interestDetails -> interestDetails.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<UserProfile>{
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Read in the same order as writeToParcel: username, bio, avatar URL, count, then the
            // interests. Username is written non-null, so !! holds for parcels from this class.
            val username = parcel.readString()!!
            val bio = parcel.readString()
            val profilePicUrl = parcel.readString()
            val size = parcel.readInt()
            // Sized to the stored count up front. A count of 0 yields an empty list and no
            // interest reads.
            val interestDetails = ArrayList<InterestDetails>(size)
            (0 until size).forEach {
                // Each entry is read by InterestDetails' own CREATOR, continuing from the current
                // parcel position.
                interestDetails.add(InterestDetails.CREATOR.createFromParcel(parcel))
            }
            return UserProfile(username, bio, profilePicUrl, interestDetails)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }

    }
}
