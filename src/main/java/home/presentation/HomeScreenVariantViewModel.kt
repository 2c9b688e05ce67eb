/*
 * Exposes a navigation mode, which is loaded once at start, and a debounced flag built from the
 * followed-interests state and a done-selecting state. When nothing is followed while selection is
 * done, a child job recomputes the flag until doneSelectingFandoms finishes that phase.
 */
package home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fandom.FandomNavMode
import app.fandom.RemoteFandomNavResolver
import com.midelin.app.home.domain.IsThereAnyFollowedFandomUseCase
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

internal class HomeScreenVariantViewModel(
    private val homeScreenVariantHelper: RemoteFandomNavResolver,
    private val dispatcherProvider: SchedulerProvider,
    private val isThereAnyFollowedFandomUseCase: IsThereAnyFollowedFandomUseCase,
) : ViewModel() {

    /**
     * Child of the io collector coroutine; a new phase or a followed update cancels it.
     */
    private var currentJob: Job? = null

    private val mutableVariant: MutableStateFlow<FandomNavMode> =
        MutableStateFlow(FandomNavMode.DiscoverNavMode)
    val variant: Flow<FandomNavMode>
        get() = mutableVariant

    private val mutableIsNoFandomFollowed: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Changes within 300 ms reach collectors only as the last value: false then true 100 ms apart
     * delivers just true.
     */
    val debouncedIsNoFandomFollowed: Flow<Boolean> =
        mutableIsNoFandomFollowed.debounce(300)

    private val mutableIsDoneSelecting: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        viewModelScope.launch {
            mutableVariant.emit(homeScreenVariantHelper.getNavMode())
        }
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            isThereAnyFollowedFandomUseCase.hasFollowedInterests.collect {
                // Both branches need selection done, so interest changes during selection are
                // dropped here.
                if (it && mutableIsDoneSelecting.value){
                    currentJob?.cancel()
                    mutableIsNoFandomFollowed.emit(true)
                }
                else if (!it && mutableIsDoneSelecting.value){
                    // this is the launched coroutine's scope, so the inner job runs on the io
                    // scheduler and ends with this collector.
                    startFlowWhenNoFandomIsFollowed(this)
                }
            }
        }
    }

    private suspend fun startFlowWhenNoFandomIsFollowed(coroutineScope: CoroutineScope){
        mutableIsNoFandomFollowed.emit(false)
        mutableIsDoneSelecting.emit(false)
        currentJob?.cancel()
        // The state flow replays false at once, so false is emitted first. A later true emits true
        // only if interests are followed, and then the job cancels itself.
        currentJob = coroutineScope.launch {
            mutableIsDoneSelecting.collect {
                val noFandomFollowed =it && isThereAnyFollowedFandomUseCase.hasFollowedInterests.value
                mutableIsNoFandomFollowed.emit(noFandomFollowed)
                if (noFandomFollowed){
                    currentJob?.cancel()
                }
            }
        }
    }

    fun doneSelectingFandoms(){
        viewModelScope.launch {
            mutableIsDoneSelecting.emit(true)
        }
    }
}
