/*
 * Declares a source that streams a user's badge state for a given wiki.
 */
package app.postpreview

import io.reactivex.Observable

interface BadgeProvider {
    fun getUserBadge(userId: String, wikiId: String): Observable<BadgeState>
}
