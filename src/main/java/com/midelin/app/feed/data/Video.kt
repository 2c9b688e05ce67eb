/*
 * Sealed base for video kinds, exposing one link and supporting parceling and serialization.
 */
package com.midelin.app.feed.data

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
sealed class Video : Parcelable, Serializable {
    abstract val typicalUrl: String
}
