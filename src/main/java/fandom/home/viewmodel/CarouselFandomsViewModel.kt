/*
 * Mirrors two upstream flows, the followed-fandom list and the current fandom, into read-only
 * state flows, and writes a new current fandom through a use case. Both collections start in init
 * on the scheduler's io dispatcher and run until viewModelScope is cancelled. currentFandom
 * changes only when getCurrentFallowedFandom's flow emits, not directly from setFollowedFandom.
 */
package fandom.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scheduling.SchedulerProvider
import w6.FollowedFandom
import w6.GetCurrentFallowedFandom
import w6.LoadFollowedFandomsUseCase
import w6.SetCurrentFollowedFandomUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class CarouselFandomsViewModel(
    private val setCurrentFollowedFandomUseCase: SetCurrentFollowedFandomUseCase,
    private val loadFollowedFandomsUseCase: LoadFollowedFandomsUseCase,
    private val getCurrentFallowedFandom: GetCurrentFallowedFandom,
    private val dispatcherProvider: SchedulerProvider
) : ViewModel() {

    private val followedFandomsMutable = MutableStateFlow<List<FollowedFandom>>(emptyList())
    val followedFandoms: StateFlow<List<FollowedFandom>>
        get() = followedFandomsMutable

    private val currentFandomMutable = MutableStateFlow<FollowedFandom?>(null)
    val currentFandom: StateFlow<FollowedFandom?>
        get() = currentFandomMutable

    /**
     * Starts true until the first list arrives; after that it is always the opposite of
     * emptyMutable.
     */
    private val hasFandomsMutable = MutableStateFlow(true)
    val hasFandoms: StateFlow<Boolean>
        get() = hasFandomsMutable

    private val emptyMutable = MutableStateFlow(false)
    private val isEmpty: StateFlow<Boolean> = emptyMutable

    init {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            // Each list updates three flows in this order; for example an empty list gives
            // followedFandoms [], hasFandoms false and emptyMutable true.
            loadFollowedFandomsUseCase.followedFandoms.collect {
                followedFandomsMutable.emit(it)
                hasFandomsMutable.emit(it.isNotEmpty())
                emptyMutable.emit(it.isEmpty())
            }
        }

        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            getCurrentFallowedFandom.followedFandoms.collect { currentFandomMutable.emit(it) }
        }
    }

    fun setFollowedFandom(followedFandom: FollowedFandom) {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            // The result is not read here; the new selection reaches currentFandom only through
            // the getCurrentFallowedFandom collection above.
            setCurrentFollowedFandomUseCase(followedFandom)
        }
    }
}
