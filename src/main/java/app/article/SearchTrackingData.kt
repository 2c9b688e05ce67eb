/*
 * Parcelable pair of a search query and its search id.
 */
package app.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchTrackingData(val query: String, val searchId: String) : Parcelable
