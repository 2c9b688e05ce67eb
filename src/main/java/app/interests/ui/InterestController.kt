/*
 * Defines what a provider of interests must supply, as streams plus a selection controller; an
 * implementation that keeps the two defaults reports no pending changes and has search turned off.
 */
package app.interests.ui

import app.interests.presentation.InterestActions
import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel
import io.reactivex.Observable

interface InterestController {
    fun getSelectionController(): InterestActions

    fun getLocalVerticals(): Observable<List<Vertical>>

    fun getInterests(): Observable<List<InterestViewModel>>

    fun setPosition(position: Int)

    /**
     * No changes are pending unless an implementation overrides this default.
     */
    fun hasPendingChanges(): Boolean = false

    val isSearchEnabled: Boolean
        get() = false
}
