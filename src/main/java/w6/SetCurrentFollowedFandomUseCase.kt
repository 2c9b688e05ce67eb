/*
 * Writes the chosen fandom id to CurrentChosenFandomHolder and exposes the chosen interest as a
 * flow of FollowedFandom. A hand-written Flow wraps the holder's flow, maps each Interest through
 * the mapper as it is collected, and passes null through.
 */
package w6

import app.interest.home.CurrentChosenFandomHolder
import com.midelin.app.interests.data.Interest
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetCurrentFollowedFandomUseCase(
  private val currentChosenFandomHolder: CurrentChosenFandomHolder
) {

  /**
   * Only the id is passed on, so the other fields of the given FollowedFandom are ignored.
   */
  suspend operator fun invoke(followedFandom: FollowedFandom) {
    currentChosenFandomHolder.markFandomChosen(followedFandom.id)
  }
}

internal class GetCurrentFallowedFandom(
  private val currentChosenFandomHolder: CurrentChosenFandomHolder,
  private val fandomMapper: FollowedFandomMapper
) {

  /**
   * Cold: each collector starts its own collection of the holder's flow.
   */
  val followedFandoms: Flow<FollowedFandom?> =
    MappedFollowedFandomFlow(currentChosenFandomHolder.getChosenInterestFlow(), this)

  private class MappedFollowedFandomFlow(
    private val innerFlow: Flow<Interest?>,
    private val flowState: GetCurrentFallowedFandom
  ) : Flow<FollowedFandom?> {

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<FollowedFandom?>) {
      return innerFlow.collect(MappingCollector(collector, flowState))
    }


    private class MappingCollector(
      private val collector: FlowCollector<FollowedFandom?>,
      private val flowState: GetCurrentFallowedFandom
    ) : FlowCollector<Interest?> {

      override suspend fun emit(value: Interest?) {
        val followedFandom =
          if (value == null) {
            null
          } else {
            // The interest's own id is passed as the chosen id, so every mapped result has chosen
            // = true.
            flowState.fandomMapper.mapInterest(value, value.id)
          }

        collector.emit(followedFandom)
      }
    }
  }
}
