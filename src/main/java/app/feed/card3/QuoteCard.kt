/*
 * Immutable feed card holding a quote and its context, written to and rebuilt from an Android
 * Parcel. Writer and CREATOR read the fields in lockstep, and any reordering or added field must
 * change both sides together. The tag block carries a presence flag, so a null tag list comes back
 * as null rather than empty.
 */
package app.feed.card3

import android.os.Parcel
import android.os.Parcelable
import app.list.ItemType
import app.list.ItemTypeResolver
import com.midelin.app.feed.data.Tag
import java.util.Date

public data class QuoteCard(
  override val id: String,
  val quote: String,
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

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(quote)
    out.writeString(context)
    out.writeString(attribution)
    out.writeString(attributionUrl)
    out.writeString(sourceUrl)
    out.writeString(fandomUrl)
    out.writeString(imageUrl)
    // Writes 0 for no tags, or 1, the size and each tag's own parcel data; for example, one tag
    // writes 1, 1, tag.
    if (tags == null)
      out.writeInt(0)
    else
    {
      out.writeInt(1)
      out.writeInt(tags!!.size)
      for (tag in tags!!)
        tag.writeToParcel(out, flags)
    }
    // Read back with readSerializable and a cast to Date, so this slot must stay between the tags
    // and themeId.
    out.writeSerializable(date)
    out.writeString(themeId)
  }

  /**
   * Uses the data-class hashCode, so it changes whenever any constructor value differs.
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
    val CREATOR: Parcelable.Creator<QuoteCard> = object : Parcelable.Creator<QuoteCard> {

      override fun createFromParcel(parcel: Parcel): QuoteCard {
        return QuoteCard(
          id = parcel.readString()!!,
          quote = parcel.readString()!!,
          context = parcel.readString()!!,
          attribution = parcel.readString()!!,
          attributionUrl = parcel.readString()!!,
          sourceUrl = parcel.readString()!!,
          fandomUrl = parcel.readString()!!,
          imageUrl = parcel.readString(),
          tags = if (parcel.readInt() == 0) null else {
            // This count is the second int the writer emits; the loop reads exactly this many
            // tags, and 0 gives an empty list.
            val len = parcel.readInt()
            ArrayList<Tag>(len).apply { for (n in 1..len) add(Tag.CREATOR.createFromParcel(parcel)) }
          },
          date = parcel.readSerializable() as Date,
          themeId = parcel.readString()!!)
      }

      override fun newArray(i: Int): Array<QuoteCard?> = arrayOfNulls(i)
    }
  }
}
