/*
 * Turns navigate and finish calls into events on shared flows that collectors observe.
 */
package app.navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NavigationRouter : NavigationHandler {

    /**
     * No replay or buffer, so emit suspends until every current collector takes the jump, and the
     * value is lost if none collect.
     */
    private val jumps = MutableSharedFlow<NavigationJump>()
    val jumpFlow: SharedFlow<NavigationJump> = jumps

    private val states = MutableSharedFlow<NavigationState>()
    val stateFlow: SharedFlow<NavigationState> = states

    private val finishes = MutableSharedFlow<Unit>()
    val finishFlow: SharedFlow<Unit> = finishes

    override suspend fun navigate(jump: NavigationJump) {
        jumps.emit(jump)
    }

    override suspend fun finish() {
        finishes.emit(Unit)
    }
}
