/*
 * Bundles a card, its image transition data and an array of view/name pairs into one Parcelable.
 * writeToParcel and createFromParcel handle the parts in the same fixed order: the card's own
 * fields, then the transition object, then a count followed by each pair.
 */
package app.feed.article

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.util.Pair
import com.midelin.app.feed.data.OriginalCard
import app.feed.transition.ImageSpec

data class OriginalCardAndViews(val originalCard: OriginalCard, val transitionData: ImageSpec, val views: Array<Pair<View, String>>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly, because a Parcel is read back in
     * sequence with no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        originalCard.writeToParcel(out, flags)
        out.writeParcelable(transitionData, flags)
        // The count goes before the pairs so the reader knows how many values to read back.
        out.writeInt(views.size)
        views.forEach { out.writeValue(it) }
    }

    class Creator : Parcelable.Creator<OriginalCardAndViews> {
        override fun createFromParcel(parcel: Parcel): OriginalCardAndViews {
            val card = OriginalCard.CREATOR.createFromParcel(parcel)
            // The !! makes a missing transition object fail with an exception instead of producing
            // a null field.
            val transitionData = parcel.readParcelable<ImageSpec>(OriginalCardAndViews::class.java.classLoader)!!
            val viewsSize = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            val views = Array(viewsSize) { parcel.readValue(OriginalCardAndViews::class.java.classLoader) as Pair<View, String> }
            return OriginalCardAndViews(card, transitionData, views)
        }

        override fun newArray(size: Int): Array<out OriginalCardAndViews?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
