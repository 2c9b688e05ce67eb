/*
 * Vertical holds a position, a slug and a map from language code to display name, and is read from
 * JSON by Moshi and passed between Android components as a Parcelable. localizedName picks the
 * name for the device language. writeToParcel and CREATOR must keep the same field order.
 */
package com.midelin.app.interests.data

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.midelin.app.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Vertical(
        @Json(name = "position")
        val position: Int,
        @Json(name = "slug")
        val slug: String,
        @Json(name = "names")
        val names: Map<String, String>) : Parcelable {
    /**
     * Returns the first entry, in map iteration order, whose key's language equals the default
     * locale's; Locale(key) lowercases the code, so key "FR" matches a French device. Otherwise it
     * returns the value under the exact key "en", and with no such key, or an empty map, the
     * everything_else string resource.
     */
    fun localizedName(resource: Resources): String {
        val currentLocale = Locale.getDefault().language
        names.forEach {
            val languageCode = it.key
            val name = it.value
            if (currentLocale == Locale(languageCode).language) {
                return name
            }
        }
        return names[Locale.ENGLISH.language] ?: resource.getString(R.string.everything_else)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        out.writeString(slug)
        // The count goes before the pairs so createFromParcel knows how many key/value reads
        // follow.
        out.writeInt(names.size)
        names.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Vertical> = object : Parcelable.Creator<Vertical> {
            override fun createFromParcel(parcel: Parcel): Vertical {
                val position = parcel.readInt()
                val slug = parcel.readString()!!
                val size = parcel.readInt()
                // LinkedHashMap keeps the written order, so localizedName picks the same entry
                // after a parcel round trip.
                val names = LinkedHashMap<String, String>(size).apply {
                    for (i in 0 until size) {
                        // Reads key then value; the non-null assertions throw if the parcel holds
                        // null strings.
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
                return Vertical(position, slug, names)
            }

            override fun newArray(size: Int): Array<Vertical?> = arrayOfNulls(size)
        }
    }
}
