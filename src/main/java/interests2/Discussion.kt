/*
 * Carries a discussion's id, domain, name and interest id through Android parcels. writeToParcel
 * writes the four strings, and CREATOR reads them back in the same order.
 */
package interests2

import android.os.Parcel
import android.os.Parcelable

data class Discussion(val id: String, val domain: String, val name: String, val interestId: String) : Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		writeString(id)
		writeString(domain)
		writeString(name)
		writeString(interestId)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Discussion> = object : Parcelable.Creator<Discussion> {
			// Reads must keep the order used in writeToParcel. The non-null assertions throw if a
			// field comes back null.
			override fun createFromParcel(source: Parcel): Discussion = Discussion(
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readString()!!
			)

			override fun newArray(size: Int): Array<Discussion?> = arrayOfNulls(size)
		}
	}
}
