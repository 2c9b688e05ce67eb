/*
 * Feed card for an Instagram post, shown as a list item and passed through a Parcel. writeToParcel
 * and CREATOR.createFromParcel must visit the fields in the same sequence. Unlike CuratedCard, the
 * date comes before the tags here, so the two classes' parcel code cannot simply be copied between
 * them. The required image is written inline through its own writeToParcel, the optional video as
 * a Parcelable, and tags behind a presence flag.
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

data class InstagramCard(val id: String,
                         val description: String?,
                         val sourceUrl: String,
                         val fandomUrl: String,
                         val username: String,
                         val userProfileUrl: String,
                         val image: Image,
                         val video: Video?,
                         val date: Date,
                         val tags: List<Tag>?,
                         val themeId: String)
    : ListItem, Parcelable {

    /**
     * The data-class hashCode covers every property, so any field change gives a new adapter id.
     */
    override val adapterId: Int get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(sourceUrl)
        parcel.writeString(fandomUrl)
        parcel.writeString(username)
        parcel.writeString(userProfileUrl)
        // The image is written without a class name or null marker, so it must be non-null and is
        // read back only via Image.CREATOR.
        image.writeToParcel(parcel, flags)
        // A null video becomes a null marker that readParcelable returns as null.
        parcel.writeParcelable(video, flags)
        parcel.writeSerializable(date)
        // 0 marks null tags; 1 is followed by the size and each tag, so an empty list round-trips
        // as empty, not null.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(themeId)
    }

    /**
     * True exactly when a video is attached; the image is always present either way.
     */
    fun hasVideo() = video != null

    companion object CREATOR : Parcelable.Creator<InstagramCard> {
        override fun createFromParcel(parcel: Parcel): InstagramCard {
            with(parcel) {
                val id = readString()
                val description = readString()
                val sourceUrl = readString()
                val fandomUrl = readString()
                val username = readString()
                val userProfileUrl = readString()
                // Reads url, width and height directly from the same parcel, consuming exactly
                // what image.writeToParcel wrote.
                val image = Image.CREATOR.createFromParcel(this)
                val video = readParcelable<Video?>(InstagramCard::class.java.classLoader)
                // The date must be read here, before the tag flag, because it was written before
                // the tags.
                val date = readSerializable() as Date
                val tags = if (readInt() == 0) null else {
                    val tagsSize = readInt()
                    ArrayList<Tag>(tagsSize).also {
                        for (i in 0 until tagsSize) it.add(Tag.CREATOR.createFromParcel(parcel))
                    }
                }
                val themeName = readString()
                return InstagramCard(id, description, sourceUrl, fandomUrl, username, userProfileUrl,
                        image, video, date, tags, themeName)
            }
        }

        override fun newArray(size: Int): Array<InstagramCard?> {
            return arrayOfNulls(size)
        }
    }
}
