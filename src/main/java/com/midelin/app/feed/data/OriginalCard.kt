/*
 * Holds one feed card that Moshi builds from JSON, shows it as a list item and flattens it into a
 * Parcel for Android to restore later. writeToParcel and OriginalCardCreator.createFromParcel must
 * handle the fields in exactly the same order, so any field added or moved needs the same change
 * in both. Nullable strings and the video may come back as null, while every other string is read
 * with a non-null assertion.
 */
package com.midelin.app.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import java.util.Date

@JsonClass(generateAdapter = true)
data class OriginalCard(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "attribution") val attribution: String = "Fandom",
    @Json(name = "attributionUrl") val attributionUrl: String,
    @Json(name = "sourceUrl") val sourceUrl: String,
    @Json(name = "fandomUrl") val fandomUrl: String,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "video") val video: Video?,
    @Json(name = "tags") val tags: List<Tag>?,
    @Json(name = "date") val date: Date,
    @Json(name = "themeId") val themeId: String
) : ListItem, Parcelable {
    /**
     * True only when the card carries a video object.
     */
    val hasVideo
        get() = video != null

    /**
     * Comes from the data-class hashCode, so two cards with equal fields share an id, and changing
     * any field changes the id.
     */
    override val adapterId: Int get() {
        return hashCode()
    }

    /**
     * The resolver is called again on every read, with no cached value.
     */
    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(attribution)
        out.writeString(attributionUrl)
        out.writeString(sourceUrl)
        out.writeString(fandomUrl)
        out.writeString(imageUrl)
        // writeParcelable records the concrete class, so readParcelable with this class loader can
        // rebuild the right Video subtype, or null.
        out.writeParcelable(video, flags)

        // Tags are written as a presence flag, then a count, then each tag inline: two tags give
        // 1, 2, tag, tag. An empty list gives 1, 0 and reads back as an empty list, not null.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            tags.forEach { it.writeToParcel(out, flags) }
        }

        // The Date is written as Serializable and cast back to Date when read.
        out.writeSerializable(date)
        out.writeString(themeId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OriginalCard> = OriginalCardCreator()
    }

    /**
     * Creator Helper class.
     */
    class OriginalCardCreator : Parcelable.Creator<OriginalCard> {
        override fun createFromParcel(parcel: Parcel): OriginalCard {
            return OriginalCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<Video>(OriginalCard::class.java.classLoader),
                if (parcel.readInt() == 0) null
                else mutableListOf<Tag>().apply {
                    // Each tag is read straight from the stream, which depends on Tag writing
                    // nothing before its own fields.
                    repeat(parcel.readInt()) { add(Tag.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readSerializable() as Date,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OriginalCard>(size)
    }
}
