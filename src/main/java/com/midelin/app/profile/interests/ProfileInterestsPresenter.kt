/*
 * Connects the profile interests screen to its data and tracking. Once a view is attached, item
 * lists from the interests provider are relayed through a subject that the screen observes. Most
 * of the callbacks it hands out record a tracking event before asking the attached view to
 * navigate. The unfollow callback skips tracking and only asks the view for a confirmation dialog.
 * detachView drops the view and clears the provider subscription, so callbacks run afterwards
 * leave the view untouched.
 */
package com.midelin.app.profile.interests

import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.profile.interests.provider.InterestsProvider
import com.midelin.app.tracking.Tracker
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ProfileInterestsPresenter(
    private val interestsProvider: InterestsProvider,
    private val followInterestsUseCase: FollowInterestsUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val tracker: Tracker
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject keeps no last value, so a subscriber that arrives after the provider has
     * emitted sees only later lists.
     */
    private val interestSubjects = PublishSubject.create<List<AdapterItem>>()
    private var view: ProfileInterestsView? = null

    fun observeInterests(): Observable<List<AdapterItem>> {
        return interestSubjects
    }

    /**
     * Unfollowing is sent as a follow request with the single id in unfollowIds. It runs on the io
     * scheduler, and its result and errors are both dropped by the empty handlers.
     */
    fun confirmUnfollow(interestId: String) {
        followInterestsUseCase
            .follow(unfollowIds = listOf(interestId))
            .subscribeOn(schedulerProvider.io())
            .subscribe({}, {})
    }

    fun interestClickCallback(): (String) -> Unit {
        return { id ->
            tracker.profileTracker().openFandom()
            view?.openInterest(id)
        }
    }

    fun discoverClickCallback(): (Unit) -> Unit {
        return {
            tracker.profileTracker().openDiscovery()
            view?.openDiscover()
        }
    }

    fun menuClickCallback(): () -> Unit {
        return {
            tracker.profileTracker().openMenu()
        }
    }

    fun unfollowClickCallback(): (String, String) -> Unit {
        return { interestId, interestName ->
            view?.displayUnfollowConfirmationDialog(interestId, interestName)
        }
    }

    fun attachView(view: ProfileInterestsView) {
        this.view = view
        // The provider is subscribed only here, so nothing reaches observeInterests before a view
        // is attached.
        startObservingInterests()
    }

    fun detachView() {
        view = null
        compositeDisposable.clear()
    }

    private fun startObservingInterests() {
        interestsProvider.observeInterests()
            .subscribe(interestSubjects::onNext)
            .addTo(compositeDisposable)
    }
}
