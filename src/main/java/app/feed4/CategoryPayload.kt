/*
 * Carries a category's name, optional label, wiki configuration and curated-tag flag across
 * Android Parcel boundaries. createFromParcel must read fields in the exact order writeToParcel
 * writes them: name, label, nested configuration, then the flag as an int.
 */
package app.feed4

import android.os.Parcel
import android.os.Parcelable
import com.midelin.app.wiki.WikiConfiguration

data class CategoryPayload(
    val name: String,
    val label: String? = null,
    val configuration: WikiConfiguration,
    val isCuratedTag: Boolean = false
) : Parcelable {

    // Falls back to the name when no label is set
    val displayName: String = label ?: name

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(label)
        configuration.writeToParcel(out, flags)
        out.writeInt(if (isCuratedTag) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryPayload> = CategoryPayloadCreator()
    }

    class CategoryPayloadCreator : Parcelable.Creator<CategoryPayload> {
        override fun createFromParcel(parcel: Parcel): CategoryPayload =
            CategoryPayload(
                parcel.readString()!!,
                parcel.readString(),
                WikiConfiguration.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<CategoryPayload?> =
            arrayOfNulls(size)
    }
}
