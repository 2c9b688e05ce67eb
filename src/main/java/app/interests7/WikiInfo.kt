/*
 * A Parcelable set of wiki fields; because it is sealed, every implementation sits in this same
 * package and module.
 */
package app.interests7

import android.os.Parcelable
import app.search.namespace.Namespaces

sealed interface WikiInfo : Parcelable {
    val wikiId: String
    val url: String
    val description: String
    val language: String
    val hasDiscussions: Boolean
    val stats: Stats
    val namespaces: Namespaces
    val hasQuizzes: Boolean
}
