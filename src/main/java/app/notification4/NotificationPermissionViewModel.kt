package app.notification4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RepositoryUnitCommand
import app.repository.ShouldAskOnHomeQuery
import app.repository.ShouldAskOnSettingsQuery
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NotificationPermissionViewModel constructor(
    private val settingUseCase: ShouldAskOnSettingsQuery,
    private val shouldWeAskOnHomeUseCase: ShouldAskOnHomeQuery,
    private val askedOnHomeUseCase: RepositoryUnitCommand,
    private val dispatcherProvider: SchedulerProvider,
    private val timeTillShowPrompt: Long = 3_000
) : ViewModel() {

    /**
     * No replay or buffer: with no collector at emit time the event is lost.
     */
    private val _homePromptState: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Emits unit dummy event in case when user should be prompted to enable notifications
     * from home page
     * */
    val homePromptState: SharedFlow<Unit> = _homePromptState

    private val _settingsPromptState: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Emits unit dummy event in case when user should be prompted to enable notifications
     * from settings page
     * */
    val settingsPromptState: SharedFlow<Unit> = _settingsPromptState

    /**
     * call when home screen entered
     * */
    fun enteredHomeScreen() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            // Every call starts a new coroutine, so entering home twice can emit twice.
            val shouldWeAskOnHome = shouldWeAskOnHomeUseCase.query()
            if (shouldWeAskOnHome) {
                // Waits timeTillShowPrompt milliseconds, 3000 by default; clearing the view model
                // during the wait cancels the coroutine and nothing is emitted.
                delay(timeTillShowPrompt)
                _homePromptState.emit(Unit)
            }
        }
    }

    /**
     * call when settings screen entered
     * */
    fun enteredSettingsScreen() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            val settingsValue = settingUseCase.query()
            if (settingsValue) {
                delay(timeTillShowPrompt)
                _settingsPromptState.emit(Unit)
            }
        }
    }


    /**
     * call when permission request dialog showed on home screen
     * */
    fun promptShowedOnHome() {
        // Runs on viewModelScope's default dispatcher, not the io one used by the other calls.
        viewModelScope.launch {
            askedOnHomeUseCase.execute()
        }
    }

}
