/*
 * Edit and page counts of a wiki, parcelled as two longs.
 */
package app.interests7

import android.os.Parcel
import android.os.Parcelable

data class Stats(
    val edits: Long,
    val pages: Long
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Edits go first, then pages, and createFromParcel reads them in that same order, so swapping
     * either side would swap the values. No class marker is written, so callers read it through
     * CREATOR at the matching position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(edits)
            writeLong(pages)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stats> = InterestStatsCreator()
    }

    class InterestStatsCreator : Parcelable.Creator<Stats> {
        override fun createFromParcel(parcel: Parcel): Stats {
            return with(parcel) {
                Stats(
                    edits = readLong(),
                    pages = readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
    }
}
