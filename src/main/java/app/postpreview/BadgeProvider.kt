package app.postpreview

import reactive.Observable

interface BadgeProvider {
    /**
     * Supplies the badge state to show for one user on one wiki.
     */
    fun getUserBadge(userId: String, wikiId: String): Observable<BadgeState>
}
