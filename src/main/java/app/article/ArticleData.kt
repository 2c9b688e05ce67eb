/*
 * Parcelable contract giving the domain and wiki id an article opens with.
 */
package app.article

import android.os.Parcelable

interface ArticleData : Parcelable {
    val domain: String
    val wikiId: String
}
