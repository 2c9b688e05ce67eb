/*
 * Bridges the router to an activity by turning jumps into activity actions, watching announced
 * states and forwarding finish requests to the logout holder. All three collectors start in init
 * and share currentState, which only setCurrentState changes.
 */
package app.navigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NavigationViewModel(
    private val navigationStrategyFactory: NavigationStrategyFactory,
    private val navigationRouter: NavigationRouter,
    private val logoutStrategy: ContextHolder,
    private val dispatcherProvider: SchedulerProvider,
    application: Application
) : AndroidViewModel(application) {

    /**
     * With no buffer, emit holds up the jump collector until the activity collecting actionFlow
     * takes each action.
     */
    private val actionChannel = MutableSharedFlow<ActivityAction>()
    val actionFlow: SharedFlow<ActivityAction> = actionChannel

    private val finishChannel = MutableSharedFlow<Unit>()
    private val finishFlow: SharedFlow<Unit> = finishChannel

    /**
     * Null until setCurrentState is first called, so earlier jumps are resolved against null.
     */
    private var currentState: NavigationState? = null

    init {
        viewModelScope.launch {
            navigationRouter.jumpFlow.collect { jump ->
                val action = navigationStrategyFactory.resolve(currentState, jump) ?: return@collect
                actionChannel.emit(action)
            }
        }

        viewModelScope.launch {
            navigationRouter.stateFlow.collect { state ->
                if (currentState == state) {
                    finishChannel.emit(Unit)
                }
            }
        }

        // Runs in the context from computationScheduler() instead of viewModelScope's default
        // dispatcher.
        viewModelScope.launch(dispatcherProvider.computationScheduler()) {
            navigationRouter.finishFlow.collect {
                logoutStrategy.launch()
            }
        }
    }

    fun setCurrentState(currentState: NavigationState) {
        this.currentState = currentState
    }
}
