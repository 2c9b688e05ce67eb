package w6

import app.interest.home.CurrentChosenFandomHolder
import app.interests3.InterestsRepository
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.e0_2
import kotlinx.coroutines.flow.stateIn
import kx.k0_2

internal class LoadFollowedFandomsUseCase(
  private val interestState: InterestsRepository,
  private val currentChosenFandomHolder: CurrentChosenFandomHolder,
  private val fandomMapper: FollowedFandomMapper,
  private val dispatcherProvider: SchedulerProvider
) {

  val followedFandoms: StateFlow<List<FollowedFandom>> =
    interestState.interestsFlow
      .combine(currentChosenFandomHolder.chosenInterestFlow) { interests, chosenInterest ->
        val chosenInterestId = chosenInterest?.id ?: interests.firstOrNull()?.id
        fandomMapper.mapInterests(interests, chosenInterestId)
      }
      .stateIn(
        scope = k0_2.a(dispatcherProvider.ioScheduler),
        started = e0_2.a.a(),
        initialValue = listOf()
      )
}
