/*
 * Immutable feed card carrying one statement plus context, serialised through Android's Parcel
 * mechanism. writeToParcel emits eight strings, a tag-presence flag with count and tags, a
 * Serializable date and themeId. createFromParcel reads them back in exactly that sequence, so the
 * two methods must change together. adapterId and itemType are derived on every access, from the
 * data-class hashCode and from ItemTypeResolver.
 */
package app.feed.card3

import android.os.Parcel
import android.os.Parcelable
import app.list.ItemType
import app.list.ItemTypeResolver
import com.midelin.app.feed.data.Tag
import java.util.Date

public data class SingleStatementCard(
  override val id: String,
  val singleStatement: String,
  val context: String,
  override val attribution: String,
  val attributionUrl: String,
  val sourceUrl: String,
  override val fandomUrl: String,
  override val imageUrl: String?,
  override val tags: List<Tag>?,
  override val date: Date,
  override val themeId: String,
) : Card, Parcelable {

  /**
   * Only imageUrl may be written as null among the strings, since the reader applies !! to every
   * other one.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(singleStatement)
    out.writeString(context)
    out.writeString(attribution)
    out.writeString(attributionUrl)
    out.writeString(sourceUrl)
    out.writeString(fandomUrl)
    out.writeString(imageUrl)
    // The leading int distinguishes a null tag list (0) from a present one (1); for a present list
    // of three, the writer emits 1, 3, then three tags.
    if (tags == null)
      out.writeInt(0)
    else
    {
      out.writeInt(1)
      out.writeInt(tags!!.size)
      for (tag in tags!!)
        tag.writeToParcel(out, flags)
    }
    out.writeSerializable(date)
    out.writeString(themeId)
  }

  /**
   * Equal cards share an id, because data-class hashCode covers all constructor fields.
   */
  override val adapterId: Int
    get() = hashCode()

  override val itemType: ItemType
    get() = ItemTypeResolver.resolve(this)

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SingleStatementCard> = object : Parcelable.Creator<SingleStatementCard> {

      override fun createFromParcel(parcel: Parcel): SingleStatementCard {
        return SingleStatementCard(
          id = parcel.readString()!!,
          singleStatement = parcel.readString()!!,
          context = parcel.readString()!!,
          attribution = parcel.readString()!!,
          attributionUrl = parcel.readString()!!,
          sourceUrl = parcel.readString()!!,
          fandomUrl = parcel.readString()!!,
          imageUrl = parcel.readString(),
          tags = if (parcel.readInt() == 0) null else {
            // The loop runs len times, reading each tag with Tag.CREATOR; when len is 0 the list
            // is empty, not null.
            val len = parcel.readInt()
            ArrayList<Tag>(len).apply { for (n in 1..len) add(Tag.CREATOR.createFromParcel(parcel)) }
          },
          date = parcel.readSerializable() as Date,
          themeId = parcel.readString()!!)
      }

      override fun newArray(i: Int): Array<SingleStatementCard?> = arrayOfNulls(i)
    }
  }
}
