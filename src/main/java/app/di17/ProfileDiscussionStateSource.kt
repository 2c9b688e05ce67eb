/*
 * Turns changes in the interests repository into discussion states for the current user's own
 * profile. The repository stream is bridged through a coroutine Flow into an RxJava 2 Observable.
 * Each settled, changed emission reloads the own profile on the io scheduler and delivers the
 * result on the main scheduler. A successful load is handed to DiscussionListBuilder together with
 * the fixed payload.
 */
package app.di17

import app.profile.ProfilePayload
import app.profile.UserProfileRepository
import app.profile.UserProfileResult
import app.di20.ServiceProvider
import java.util.concurrent.TimeUnit
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

internal class ProfileDiscussionStateSource(
    private val serviceProvider: ServiceProvider,
    private val profileLoader: UserProfileRepository,
    private val schedulerProvider: SchedulerProvider,
    private val discussionInterestsFilter: DiscussionListBuilder,
    private val payload: ProfilePayload?,
) : DiscussionStateSource {
    // Reloads the own profile once the interests have settled for a second.
    override fun observeState(): Observable<DiscussionState> =
        serviceProvider.interestsRepository
            .observeInterests()
            .asFlow()
            .asObservable()
            .debounce(1, TimeUnit.SECONDS, schedulerProvider.computation())
            .distinctUntilChanged()
            .flatMapSingle {
                // flatMapSingle merges every triggered load, so a later load does not cancel an
                // earlier one.
                profileLoader
                    .loadOwnProfile()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
            }.map {
                // Any result other than UserProfileResult.Success ends as DiscussionState.Empty
                // through the elvis default.
                it
                    .takeIf { result -> result is UserProfileResult.Success }
                    ?.let { result ->
                        if (result is UserProfileResult.Success) {
                            // Passing true makes the builder sort by last interaction and ignore
                            // the payload.
                            DiscussionState.Success(
                                discussionInterestsFilter
                                    .selectDiscussions(
                                        result.userProfile.interests,
                                        true,
                                        payload,
                                    ),
                            )
                        } else {
                            DiscussionState.Empty()
                        }
                    } ?: DiscussionState.Empty()
            }
}
