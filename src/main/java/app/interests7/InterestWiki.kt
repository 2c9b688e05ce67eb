/*
 * One wiki of an interest, written to and read back from a Parcel field by field by its nested
 * creator, so both sides must keep the same order.
 */
package app.interests7

import android.os.Parcel
import android.os.Parcelable
import app.search.namespace.Namespaces

data class InterestWiki(
    override val wikiId: String,
    override val url: String,
    override val description: String,
    override val language: String,
    override val hasDiscussions: Boolean,
    override val stats: Stats,
    override val namespaces: Namespaces,
    override val hasQuizzes: Boolean,
) : WikiInfo {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(wikiId)
            writeString(url)
            writeString(description)
            writeString(language)
            // Booleans are stored as ints, 1 for true and 0 for false; the reader maps any
            // non-zero value to true.
            writeInt(if (hasDiscussions) 1 else 0)
            // Stats is written inline without a class marker, so the reader must call
            // Stats.CREATOR directly at this position. Namespaces instead go through
            // writeParcelable and are read back with readParcelable and this class's loader.
            stats.writeToParcel(this, flags)
            writeParcelable(namespaces, flags)
            writeInt(if (hasQuizzes) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestWiki> = InterestWikiItemCreator()
    }

    class InterestWikiItemCreator : Parcelable.Creator<InterestWiki> {
        override fun createFromParcel(parcel: Parcel): InterestWiki {
            return with(parcel) {
                InterestWiki(
                    wikiId = readString()!!,
                    url = readString()!!,
                    description = readString()!!,
                    language = readString()!!,
                    hasDiscussions = readInt() != 0,
                    stats = Stats.CREATOR.createFromParcel(this),
                    namespaces = readParcelable(InterestWiki::class.java.classLoader)!!,
                    hasQuizzes = readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<InterestWiki?> = arrayOfNulls(size)
    }
}
