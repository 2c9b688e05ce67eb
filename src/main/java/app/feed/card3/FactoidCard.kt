/*
 * Immutable feed card pairing a fact summary with a stat, which travels between Android components
 * as a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order: eight
 * strings, a tag block, the date as a Serializable, then themeId. The list-facing adapterId and
 * itemType are computed on each read, not stored.
 */
package app.feed.card3

import android.os.Parcel
import android.os.Parcelable
import app.list.ItemType
import app.list.ItemTypeResolver
import com.midelin.app.feed.data.Tag
import java.util.Date

public data class FactoidCard(
  override val id: String,
  val factSummary: String,
  val stat: String,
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
    out.writeString(factSummary)
    out.writeString(stat)
    out.writeString(attribution)
    out.writeString(attributionUrl)
    out.writeString(sourceUrl)
    out.writeString(fandomUrl)
    out.writeString(imageUrl)
    // Tags are framed as a flag (0 for a null list, 1 for present), then a count, then each tag,
    // so null and empty lists stay distinct; two tags write 1, 2, tag, tag.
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
   * Comes from the data-class hashCode over every constructor value, tags and date included, so
   * equal cards give equal ids.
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
    val CREATOR: Parcelable.Creator<FactoidCard> = object : Parcelable.Creator<FactoidCard> {

      override fun createFromParcel(parcel: Parcel): FactoidCard {
        // The !! asserts turn a null string read into a non-null field into a
        // NullPointerException.
        return FactoidCard(
          id = parcel.readString()!!,
          factSummary = parcel.readString()!!,
          stat = parcel.readString()!!,
          attribution = parcel.readString()!!,
          attributionUrl = parcel.readString()!!,
          sourceUrl = parcel.readString()!!,
          fandomUrl = parcel.readString()!!,
          imageUrl = parcel.readString(),
          tags = if (parcel.readInt() == 0) null else {
            val len = parcel.readInt()
            // A count of 0 yields an empty list, because 1..0 runs no iterations.
            ArrayList<Tag>(len).apply { for (n in 1..len) add(Tag.CREATOR.createFromParcel(parcel)) }
          },
          date = parcel.readSerializable() as Date,
          themeId = parcel.readString()!!)
      }

      override fun newArray(i: Int): Array<FactoidCard?> = arrayOfNulls(i)
    }
  }
}
