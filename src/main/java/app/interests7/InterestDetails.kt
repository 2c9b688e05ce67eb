/*
 * Holds one interest's details and flattens them into an Android Parcel so they can be passed
 * between components and rebuilt by the nested creator. The writer and the creator must stay in
 * lockstep: the strings and color, then the wiki count followed by each wiki, then a 0/1 marker
 * before the optional theme.
 */
package app.interests7

import android.os.Parcel
import android.os.Parcelable
import app.interests4.InterestTheme

data class InterestDetails(
    val id: String,
    val name: String,
    val color: Int,
    val imageUrl: String,
    val topicSlug: String?,
    val wikis: List<WikiInfo>,
    var interestTheme: InterestTheme?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeInt(color)
            writeString(imageUrl)
            writeString(topicSlug)
            // Writing the count first lets the reader size its list and know how many parcelables
            // to read; for example, two wikis write 2 and then two entries.
            writeInt(wikis.size)
            for (wiki in wikis) {
                writeParcelable(wiki, flags)
            }
            // The marker is 1 when a theme follows and 0 when it is absent; the reader treats any
            // non-zero value as present.
            interestTheme?.also { theme ->
                writeInt(1)
                theme.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestDetails> = InterestDetailsCreator()
    }

    class InterestDetailsCreator : Parcelable.Creator<InterestDetails> {
        override fun createFromParcel(parcel: Parcel): InterestDetails {
            return with(parcel) {
                val interestId = readString()!!
                val interestName = readString()!!
                val color = readInt()
                val imageUrl = readString()!!
                val topicSlug = readString()
                val wikisSize = readInt()
                val wikis = ArrayList<WikiInfo>(wikisSize)
                for (i in 0 until wikisSize) {
                    wikis.add(readParcelable(InterestDetails::class.java.classLoader)!!)
                }
                val theme = when (readInt()) {
                    0 -> null
                    else -> InterestTheme.CREATOR.createFromParcel(this)
                }

                InterestDetails(interestId, interestName, color, imageUrl, topicSlug, wikis, theme)
            }
        }

        override fun newArray(size: Int): Array<InterestDetails?> = arrayOfNulls(size)
    }
}
