/*
 * Connects the interests loader to the view. attachView stores the view and subscribes to the
 * loader, relaying every list into a subject exposed as interests. detachView drops the view and
 * that subscription. The click handlers log a tracker event and call the view only when one is
 * attached. unfollow sends a single-ID request through the follow repository on the IO scheduler.
 */
package app.profile.interests

import app.analytics4.EventsProvider
import app.interests.ProfileInterestsLoader
import app.interests5.InterestFollowRepository
import app.list.ListItem
import app.ui.extensions.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class ProfileInterestsPresenter(
    private val interestsProvider: ProfileInterestsLoader,
    private val followInterestsUseCase: InterestFollowRepository,
    private val schedulerProvider: SchedulerProvider,
    private val tracker: EventsProvider
) {
    private var view: ProfileInterestsView? = null
    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject keeps no last value. A subscriber that joins after an emission sees nothing
     * until the loader emits again.
     */
    private val interestSubjects = PublishSubject.create<List<ListItem>>()

    fun attachView(view: ProfileInterestsView) {
        this.view = view
        // Every attach creates a new loader subscription. Pairing each attach with detachView
        // keeps start/stop cycles from piling up subscriptions.
        subscribeToInterests()
    }

    private fun subscribeToInterests() {
        interestsProvider.observeInterests()
            .subscribe(interestSubjects::onNext)
            .addTo(disposables)
    }

    fun unfollow(interestId: String) {
        val interests = listOf(interestId)

        // The first parameter keeps its default value
        followInterestsUseCase.follow(idsToUnfollow = interests)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
    }

    fun detachView() {
        this.view = null
        // clear rather than dispose leaves the composite reusable for the next attachView.
        disposables.clear()
    }

    val onEditClick: (Unit) -> Unit = {
        tracker.profileEvents().openEdit()
        view?.openEditor()
    }

    val onInterestClick: (String) -> Unit = { id ->
        tracker.profileEvents().openFandom()
        view?.openInterest(id)
    }

    val onAddClick: () -> Unit = {
        tracker.profileEvents().openMenu()
    }

    val interests: Observable<List<ListItem>> = interestSubjects

    val onUnfollowClick: (String, String) -> Unit = { id, name ->
        view?.showUnfollowDialog(id, name)
    }
}
