/*
 * Carries a discussion's colors, image URL, status bar style and up-vote colors, and can be sent
 * through a Parcel. writeToParcel and createFromParcel must follow the same field order.
 */
package discussion.theme

import android.os.Parcel
import android.os.Parcelable

data class DiscussionTheme(
    val imageUrl: String,
    val mainBackgroundColor: Int,
    val headerBackgroundColor: Int,
    val accentBackgroundColor: Int,
    val mainTextColor: Int,
    val accentTextColor: Int,
    val statusBarStyle: String,
    val upVote: UpVoteTheme) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeInt(mainBackgroundColor)
        out.writeInt(headerBackgroundColor)
        out.writeInt(accentBackgroundColor)
        out.writeInt(mainTextColor)
        out.writeInt(accentTextColor)
        out.writeString(statusBarStyle)
        // The up-vote fields are written inline, with no class header, right after statusBarStyle.
        upVote.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<DiscussionTheme> {

        /**
         * Reads fields in the order writeToParcel wrote them, then reads the up-vote part from the
         * same parcel position. The !! never fails for parcels written by this class, because both
         * strings are non-null.
         */
        override fun createFromParcel(parcel: Parcel): DiscussionTheme = DiscussionTheme(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            UpVoteTheme.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DiscussionTheme?> = arrayOfNulls(size)
    }
}
