/*
 * Exposes the signed-in user's avatar URL to the home toolbar and turns its taps into navigation
 * jumps. The avatar comes from the session repository's user-attributes subject, bridged from
 * RxJava into a flow and collected for the view model's lifetime. Each tap handler launches a
 * coroutine on the scheduler provider's IO context and passes the navigation handler a jump that
 * starts from the Loading state.
 */
package fandom.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationHandler
import app.navigation.NavigationJump
import app.navigation.NavigationState
import app.scheduling.SchedulerProvider
import app.session.UserSessionRepository
import app.ui.extensions.empty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import com.cydanix.discussions.user.UserStateAdapter

class HomeFandomToolbarViewModel(
    private val userStateAdapter: UserStateAdapter,
    private val navigator: NavigationHandler,
    private val loginStateManager: UserSessionRepository,
    private val dispatcherProvider: SchedulerProvider,
) : ViewModel() {
    /**
     * Starts empty so collectors get a value before the first attributes arrive. As a StateFlow it
     * also ignores an emitted URL equal to the current one.
     */
    private val mutableAvatarUrl: MutableStateFlow<String> = MutableStateFlow(String.empty)
    val avatarUrl: Flow<String> = mutableAvatarUrl

    init {
        // Keep the toolbar avatar in sync with the signed-in user's attributes
        loginStateManager.getUserAttributesSubject().asFlow()
            .map { it.avatarUrl }
            .distinctUntilChanged()
            .onEach { mutableAvatarUrl.emit(it) }
            .launchIn(viewModelScope)
    }

    fun addMoreFandom() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            navigator.navigate(
                NavigationJump(
                    fromState = NavigationState.Loading,
                    toState = NavigationState.Logout
                )
            )
        }
    }

    fun goToProfile() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            // The id is read inside the coroutine, so it is whatever the adapter holds when the
            // coroutine runs.
            val userId = userStateAdapter.userId

            navigator.navigate(
                NavigationJump(
                    fromState = NavigationState.Loading,
                    toState = NavigationState.ProfileState(
                        userId = userId
                    )
                )
            )
        }
    }
}
