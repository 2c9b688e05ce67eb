/*
 * Parcelable holder of a like notification's id, type and url, compared by value.
 */
package app.like

import android.os.Parcel
import android.os.Parcelable

class LikePayload(
    val id: Int,
    val type: String,
    val url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (int, then type, then url) must match the read order in createFromParcel, or
     * the fields come back swapped or corrupted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.type)
        out.writeString(this.url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LikePayload) {
            return false
        }
        val that = other as LikePayload?
        if (id != that!!.id) {
            return false
        }
        if (type != that.type) {
            return false
        }
        if (url != that.url) {
            return false
        }
        return true
    }

    /**
     * Folds each field's hash in with factor 31, in field order, so payloads that are equal under
     * equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "LikePayload(" +
                "id=" + id +
                ", type=" + type +
                ", url=" + url +
                ")"
    }

    class LikePayloadCreator : Parcelable.Creator<LikePayload> {
        override fun createFromParcel(parcel: Parcel): LikePayload {
            // Both strings are assumed to have been written non-null; a null string read back here
            // throws.
            return LikePayload(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LikePayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LikePayload> = LikePayloadCreator()
    }
}
