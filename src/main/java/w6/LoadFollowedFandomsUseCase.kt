/*
 * Keeps a hot StateFlow of the sorted followed-fandom list, recomputed whenever the interest list
 * or the chosen interest changes. It starts collecting eagerly at construction and holds an empty
 * list until both sources have emitted.
 */
package w6

import app.interest.home.CurrentChosenFandomHolder
import app.interests3.InterestsRepository
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope

internal class LoadFollowedFandomsUseCase(
  private val interestState: InterestsRepository,
  private val currentChosenFandomHolder: CurrentChosenFandomHolder,
  private val fandomMapper: FollowedFandomMapper,
  private val dispatcherProvider: SchedulerProvider
) {

  val followedFandoms: StateFlow<List<FollowedFandom>> =
    interestState.getInterestsFlow()
      .combine(currentChosenFandomHolder.getChosenInterestFlow()) { interests, chosenInterest ->
        val chosenInterestId = chosenInterest?.id ?: interests.firstOrNull()?.id
        fandomMapper.mapInterests(interests, chosenInterestId)
      }
      .stateIn(
        scope = CoroutineScope(dispatcherProvider.ioScheduler()),
        started = SharingStarted.Eagerly,
        initialValue = listOf()
      )
}
