/*
 * Exposes the user's currently chosen interest as a state flow that starts at null. Two sources
 * feed it. Each list the repository emits is reduced to its most recently used interest, and
 * markFandomChosen pushes the interest it has just stamped. The merged stream is collected eagerly
 * on the main scheduler, so it runs from construction without waiting for a subscriber.
 */
package app.interest.home

import app.device.DateUtils2
import app.interests3.InterestsRepository
import app.interests4.InterestRepository
import app.scheduling.SchedulerProvider
import com.midelin.app.interests.data.Interest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn

class CurrentChosenFandomHolder(
  private val interestState: InterestsRepository,
  private val interestStore: InterestRepository,
  private val timeProvider: DateUtils2,
  private val dispatcherProvider: SchedulerProvider) {

  /**
   * Starts at null, and as a state flow it does not re-emit an interest equal to the one it
   * already holds.
   */
  private val interestChanges = MutableStateFlow<Interest?>(null)
  private val chosenInterestFlow: StateFlow<Interest?> =
    merge(MappedInterestFlow(interestState.getInterestsFlow()), interestChanges)
      .buffer()
      .stateIn(CoroutineScope(dispatcherProvider.mainScheduler()), SharingStarted.Eagerly, null)

  fun getChosenInterestFlow(): StateFlow<Interest?> = chosenInterestFlow

  suspend fun markFandomChosen(fandomId: String) {
    // An unknown id is ignored, and neither repository is touched.
    val interest = interestState.findInterest(fandomId) ?: return

    val date = timeProvider.getNowDate()
    interestState.markInterestFollowed(fandomId, date)
    interestStore.setLastInteractionDate(fandomId, date)
    // Emitted after both writes, so readers of the repositories already see the new date.
    interestChanges.emit(interest)
  }

  private class MappedInterestFlow(private val source: Flow<List<Interest>>) : Flow<Interest?> {
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Interest?>) {
      val mappingCollector = MappedInterestFlow.MappedInterestCollector(collector)
      source.collect(mappingCollector)
    }

    private class MappedInterestCollector(private val collector: FlowCollector<Interest?>) :
      FlowCollector<List<Interest>> {
      override suspend fun emit(value: List<Interest>) {
        val recentInterest = pickMostRecentInterest(value)
        collector.emit(recentInterest)
      }
    }

    companion object {
      fun pickMostRecentInterest(interests: List<Interest>): Interest? {
        return try {
          // A null date counts as 0, so with dates 5 and null the interest dated 5 is picked. On
          // an empty list the index access throws, and the catch returns null.
          interests.maxByOrNull { it.lastInteractionDate?.time ?: 0L } ?: interests[0]
        } catch (ignored: Exception) { // the list is empty
          null
        }
      }
    }
  }
}
