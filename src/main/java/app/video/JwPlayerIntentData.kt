/*
 * Parcelable post and video details that VideoLauncher passes to the JW player screen; videoUrl
 * may be null.
 */
package app.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JwPlayerIntentData(
    val postId: String,
    val postUrl: String,
    val videoId: String,
    val videoUrl: String?,
    val title: String
) : Parcelable
