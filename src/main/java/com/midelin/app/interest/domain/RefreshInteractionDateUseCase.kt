/*
 * Records that an interest was opened in three places: the in-memory state, the stored interest
 * record and the shortcut manager.
 */
package com.midelin.app.interest.domain

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shortcuts.FandomShortcutsManager

import io.reactivex.Observable

import javax.inject.Inject

class RefreshInteractionDateUseCase
@Inject
constructor(private val userSessionManager: UserSessionManager, private val shortcutManager: FandomShortcutsManager) {

    fun observe(interestId: String): Observable<Unit> {
        // concat subscribes to each source only after the previous one completes, so the steps run
        // in this order. Each step turns its own error into Unit, so the result always emits three
        // Units.
        return Observable.concat(
                refreshMemoryState(interestId),
                refreshDbState(interestId),
                refreshShortcut(interestId)
        )
    }

    private fun refreshMemoryState(interestId: String): Observable<Unit> {
        // Nothing runs until subscription; a throw here becomes a single Unit, so the later steps
        // still execute.
        return Observable.fromCallable {
            userSessionManager.interestState().updateInteractionDate(interestId)
            Unit
        } .onErrorReturn { Unit }
    }

    private fun refreshDbState(interestId: String): Observable<Unit> {
        // errors are ignored so the chain continues
        return Observable.fromCallable {
            userSessionManager.interestStore().updateInteractionDate(interestId);
            Unit
        } .onErrorReturn { Unit }
    }

    private fun refreshShortcut(interestId: String): Observable<Unit> {
        return Observable.fromCallable {
            shortcutManager.interestOpened(interestId)
            Unit
        } .onErrorReturn { Unit }
    }
}
