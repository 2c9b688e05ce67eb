/*
 * Holds the up-vote icon and text colors for selected, unselected and disabled states. It can be
 * parceled alone or inside DiscussionTheme.
 */
package discussion.theme

import android.os.Parcel
import android.os.Parcelable

data class UpVoteTheme(
    val iconUnselected: Int,
    val iconSelected: Int,
    val textUnselected: Int,
    val textSelected: Int,
    val disabled: Int) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes five ints in a fixed order. DiscussionTheme embeds them inline and reads them back
     * through createFromParcel, so reordering them breaks both classes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(iconUnselected)
        out.writeInt(iconSelected)
        out.writeInt(textUnselected)
        out.writeInt(textSelected)
        out.writeInt(disabled)
    }

    companion object CREATOR : Parcelable.Creator<UpVoteTheme> {

        override fun createFromParcel(parcel: Parcel): UpVoteTheme = UpVoteTheme(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<UpVoteTheme?> = arrayOfNulls(size)
    }
}
