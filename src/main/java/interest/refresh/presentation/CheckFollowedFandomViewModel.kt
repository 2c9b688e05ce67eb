package interest.refresh.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interest.CheckForNewlyFollowedFandomsUseCase
import app.scheduling.SchedulerProvider
import callback.ErrorCallback
import kotlinx.coroutines.launch

/**
 * The check is skipped on the first call, so it only ever runs from the second call on. The flag
 * belongs to this view model instance.
 */
class CheckFollowedFandomViewModel(
    private val useCase: CheckForNewlyFollowedFandomsUseCase,
    private val dispatcherProvider: SchedulerProvider,
    private val errorLogger: ErrorCallback
) : ViewModel() {

    private var initialized = false

    /**
     * Runs the check for newly followed fandoms.
     * The first call only marks the view model as initialized; failures are passed to the error logger.
     */
    fun checkForNewlyFollowedFandoms() {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            if (!initialized) {
                initialized = true
                return@launch
            }
            try {
                useCase.check()
            } catch (t: Throwable) {
                errorLogger.onError(t)
            }
        }
    }
}
