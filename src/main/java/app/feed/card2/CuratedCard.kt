/*
 * Feed card for curated content that can be shown as a list item and passed through a Parcel.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in that same sequence. The two must be edited together: adding, removing or reordering a
 * field on one side only misaligns every later read. Nullable tags travel behind a presence flag,
 * the video as a Parcelable with its class name, and the date as a Serializable.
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

data class CuratedCard(val id: String,
                       val title: String,
                       val description: String?,
                       val attribution: String,
                       val sourceUrl: String,
                       val fandomUrl: String,
                       val imageUrl: String?,
                       val video: Video?,
                       val tags: List<Tag>?,
                       val date: Date,
                       val themeId: String)
    : ListItem, Parcelable {

    /**
     * The data-class hashCode covers all eleven properties, so changing any one of them, such as
     * the title, yields a different adapter id.
     */
    override val adapterId: Int get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // description and imageUrl may be null; writeString accepts null, and readString later
        // returns it as null.
        parcel.writeString(description)
        parcel.writeString(attribution)
        parcel.writeString(sourceUrl)
        parcel.writeString(fandomUrl)
        parcel.writeString(imageUrl)
        // writeParcelable stores the class name before the contents; a null video is written as a
        // null marker that readParcelable turns back into null.
        parcel.writeParcelable(video, flags)
        // Flag 0 means null tags; flag 1 is followed by the count and each tag. An empty list
        // writes 1 then 0 and reads back as an empty list, not null.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            // Each tag writes only its own fields with no class name, so the reader must rebuild
            // tags through Tag.CREATOR directly.
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeSerializable(date)
        parcel.writeString(themeId)
    }

    companion object CREATOR : Parcelable.Creator<CuratedCard> {
        override fun createFromParcel(parcel: Parcel): CuratedCard {
            with(parcel) {
                val id = readString()
                val title = readString()
                val description = readString()
                val attribution = readString()
                val sourceUrl = readString()
                val fandomUrl = readString()
                val imageUrl = readString()
                // The class loader of CuratedCard resolves the Video class whose name
                // writeParcelable stored.
                val video = readParcelable<Video?>(CuratedCard::class.java.classLoader)
                val tags = if (readInt() == 0) null else {
                    val tagsSize = readInt()
                    ArrayList<Tag>(tagsSize).also {
                        for (i in 0 until tagsSize) it.add(Tag.CREATOR.createFromParcel(parcel))
                    }
                }
                // readSerializable returns an untyped object, so the cast restores the Date that
                // writeSerializable stored.
                val date = readSerializable() as Date
                val themeName = readString()
                return CuratedCard(id, title, description, attribution, sourceUrl, fandomUrl,
                        imageUrl, video, tags, date, themeName)
            }
        }

        /**
         * All slots of the returned array start as null.
         */
        override fun newArray(size: Int): Array<CuratedCard?> {
            return arrayOfNulls(size)
        }
    }

}
