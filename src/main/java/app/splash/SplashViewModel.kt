/*
 * Decides the splash screen's next step after an update check: it either continues normally, jumps
 * straight into navigation, or reports a required update. The UI collects results from two shared
 * flows, and nothing happens until start is called.
 */
package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scheduling.SchedulerProvider
import app.navigation.NavigationHandler
import app.navigation.NavigationJump
import app.navigation.NavigationState
import app.update.UpdateChecker
import app.update2.ForceUpdate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import splash.UserStateUseCase

class SplashViewModel(
        private val userStateUseCase: UserStateUseCase,
        private val updateProvider: UpdateChecker,
        private val navigator: NavigationHandler,
        private val dispatcherProvider: SchedulerProvider
) : ViewModel() {

    /**
     * These default shared flows keep no replay, so an event emitted before the UI collects is
     * lost.
     */
    private val navigateChannel = MutableSharedFlow<Unit>()
    private val loadResultChannel = MutableSharedFlow<ForceUpdate.Required>()

    val loadResults: SharedFlow<ForceUpdate.Required> = loadResultChannel
    val navigateEvents: SharedFlow<Unit> = navigateChannel

    private fun navigate() {
        this.viewModelScope.launch(context = dispatcherProvider.ioScheduler()) {
            val userSignedIn: Boolean = userStateUseCase.isUserSignedIn()
            // Signed-in users get Start and others get Close; both are paired with Explore in the
            // jump.
            val startNavigationState = if (userSignedIn) NavigationState.Start else NavigationState.Close
            val navigationJump = NavigationJump(NavigationState.Explore, startNavigationState)

            navigator.navigate(navigationJump)
        }
    }


    fun start() {
        this.viewModelScope.launch(context = dispatcherProvider.ioScheduler()) {
            when (val appUpdate = updateProvider.checkForUpdate()) {
                ForceUpdate.NoUpdate -> navigateChannel.emit(Unit)
                // Ignore skips navigateEvents and calls the navigator directly from a new
                // coroutine.
                ForceUpdate.Ignore -> navigate()
                is ForceUpdate.Required -> loadResultChannel.emit(appUpdate)
            }
        }
    }
}
