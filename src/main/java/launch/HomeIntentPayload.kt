/*
 * Carries a launch request's origin, action and optional content identifiers between components as
 * a Parcelable extra. writeToParcel stores the fields in a fixed order, and the nested creator
 * must read them back in exactly that order, so the two change together. equals, hashCode and
 * toString are written by hand over all seven fields, so any new field must be added to each of
 * them as well as to both parcel methods.
 */
package launch

import android.os.Parcel
import android.os.Parcelable

class HomeIntentPayload(
    val intentSource: IntentSource,                  // Where the contents came from
    val id: String? = null,                          // The feed item ID
    val action: String,                              // The action to perform
    val interestId: String? = null,                  // The interest's ID
    val slug: String? = null,                        // The slug of the content
    val url: String? = null,                         // The url of the content
    val hasAutoplay: Boolean = false                 // Whether the content has autoplay
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeIntentPayload> =
            HomeIntentPayloadCreator()
    }

    override fun describeContents(): Int {
        // 0 means the parcelled contents hold no special objects such as file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeIntentPayload) return false

        if (intentSource != other.intentSource) return false
        if (id != other.id) return false
        if (action != other.action) return false
        if (interestId != other.interestId) return false
        if (slug != other.slug) return false
        if (url != other.url) return false
        if (hasAutoplay != other.hasAutoplay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = intentSource.hashCode()
        // Null fields contribute 0 and hasAutoplay contributes 1 or 0, so payloads that are equal
        // field by field always get the same hash.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (interestId?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (if (hasAutoplay) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "HomeIntentPayload(intentSource=$intentSource, id=$id, action=$action, interestId=$interestId," +
                " slug=$slug, url=$url, hasAutoplay=$hasAutoplay)"
    }

    /**
     * The enum is written as its constant name and the Boolean as 1 or 0; the creator below
     * reverses both conversions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(intentSource.name)
        out.writeString(id)
        out.writeString(action)
        out.writeString(interestId)
        out.writeString(slug)
        out.writeString(url)
        out.writeInt(if (hasAutoplay) 1 else 0)
    }

    class HomeIntentPayloadCreator : Parcelable.Creator<HomeIntentPayload> {
        /**
         * Reads in write order; a null intentSource or action string throws from !!, and a name
         * that is not an IntentSource constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): HomeIntentPayload =
            HomeIntentPayload(
                intentSource = IntentSource.valueOf(parcel.readString()!!),
                id = parcel.readString(),
                action = parcel.readString()!!,
                interestId = parcel.readString(),
                slug = parcel.readString(),
                url = parcel.readString(),
                hasAutoplay = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<HomeIntentPayload?> {
            return arrayOfNulls(size)
        }
    }
}
