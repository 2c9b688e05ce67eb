/*
 * Holds one tweet-style feed card and lets it travel inside an Android Parcel. writeToParcel
 * writes the fields in a fixed sequence, and TweetCardCreator.createFromParcel reads them back in
 * that same sequence, so the two must always be changed together. The nullable image and tags are
 * written as an int flag (0 absent, 1 present) followed by their contents, while the video goes
 * through the platform's nullable Parcelable handling. As a ListItem the card also reports an
 * adapter id and an item type for list display.
 */
package app.feed.card2

import android.os.Parcel
import android.os.Parcelable
import com.midelin.app.feed.data.Tag
import com.midelin.app.feed.data.Video
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import java.util.Date

data class TweetCard(
    val id: String,
    val tweet: String,
    val username: String,
    val userProfileUrl: String,
    val sourceUrl: String,
    val fandomUrl: String,
    val image: Image?,
    val video: Video?,
    val tags: List<Tag>?,
    val date: Date,
    val themeId: String
) : ListItem, Parcelable {

    val hasVideo: Boolean
        get() = video != null

    val hasNoImage: Boolean
        get() = image == null

    /**
     * Comes from the data-class hashCode, which covers every constructor field, so equal cards
     * share an id and changing any field, even the date, gives a different id.
     */
    override val adapterId: Int get() {
        return hashCode()
    }

    /**
     * The type is asked of ItemTypeResolver on every read rather than stored in the card.
     */
    override val itemType: ItemType get() {
        return ItemTypeResolver.resolve(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(tweet)
        writeString(username)
        writeString(userProfileUrl)
        writeString(sourceUrl)
        writeString(fandomUrl)
        // Flag 0 means no image and nothing else follows; flag 1 is followed by the image's own
        // fields, matching the readInt() check in createFromParcel.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        writeParcelable(video, flags)
        // Writes a flag, then the count, then each tag, so a null list (flag 0) and an empty list
        // (flag 1, size 0) stay distinct after a round trip.
        if (tags == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(this, flags)
            }
        }
        // Read back with readSerializable and cast to Date, so this slot must always hold a
        // non-null Date.
        writeSerializable(date)
        writeString(themeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TweetCard> = TweetCardCreator()
    }

    class TweetCardCreator : Parcelable.Creator<TweetCard> {

        override fun createFromParcel(parcel: Parcel): TweetCard {
            val id = parcel.readString()
            val tweet = parcel.readString()
            val username = parcel.readString()
            val userProfileUrl = parcel.readString()
            val sourceUrl = parcel.readString()
            val fandomUrl = parcel.readString()
            // Only a flag of exactly 0 means absent; any other value makes the image's fields get
            // read.
            val image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            // TweetCard's class loader is used to find the Video class while unparcelling.
            val video = parcel.readParcelable<Video?>(TweetCard::class.java.classLoader)
            val tags = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Tag>(size)
                for (i in 0 until size) {
                    list.add(Tag.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val date = parcel.readSerializable() as Date
            val themeId = parcel.readString()
            return TweetCard(
                id,
                tweet,
                username,
                userProfileUrl,
                sourceUrl,
                fandomUrl,
                image,
                video,
                tags,
                date,
                themeId
            )
        }

        override fun newArray(size: Int): Array<TweetCard?> {
            return arrayOfNulls(size)
        }

    }

}
