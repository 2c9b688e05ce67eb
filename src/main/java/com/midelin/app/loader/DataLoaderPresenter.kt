/*
 * Drives a loading screen that decides where the user goes after start-up. On construction it
 * reads the first authentication state and then either fetches interests or signals a forced
 * login. The interest fetch picks home, interest selection, an error with retry, or login. The
 * outcomes are published through subjects that the view subscribes to, and retry clicks flow back
 * in through an Observer. After a fresh sign-in it also copies the profile avatar URL into the
 * stored user attributes. detachView disposes every subscription, so after it retry clicks no
 * longer trigger fetches.
 */
package com.midelin.app.loader

import com.midelin.app.loader.domain.ErrorResult
import com.midelin.app.loader.domain.HomeResult
import com.midelin.app.loader.domain.LoadInterestsUseCase
import com.midelin.app.loader.domain.MarkPushAsReadUseCase
import com.midelin.app.loader.domain.OnboardingResult
import com.midelin.app.loader.domain.OnboardingStatusUseCase
import com.midelin.app.loader.domain.UnauthorizedResult
import app.di20.ServiceProvider
import app.profile.UserProfileRepository
import app.profile.UserProfileResult
import app.session.UserSessionRepository
import com.midelin.app.interests.data.Interest
import com.midelin.authorization.data.UserGeneralAttributes
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

class DataLoaderPresenter(private val userSessionManager: ServiceProvider,
                          private val schedulerProvider: SchedulerProvider,
                          loginStateManager: UserSessionRepository,
                          private val loadInterestsUseCase: LoadInterestsUseCase,
                          private val onboardingStatusUseCase: OnboardingStatusUseCase,
                          private val markPushAsReadUseCase: MarkPushAsReadUseCase,
                          profileLoader: UserProfileRepository,
                          justSignedIn: Boolean) {

  /**
   * BehaviorSubjects replay their latest value, so navigation and error events still reach a view
   * that subscribes after they fire; the view type starts as PROGRESS.
   */
  private val errorMessageSubject = BehaviorSubject.create<String>()
  private val viewTypeSubject = BehaviorSubject.createDefault(DataLoaderPresenter.ViewType.PROGRESS)
  /**
   * Clicks are not replayed, and only clicks made while the init subscription is live trigger a
   * retry.
   */
  private val retryButtonClickSubject = PublishSubject.create<Unit>()
  private val openHomeSubject = BehaviorSubject.create<Unit>()
  private val openInterestSelectionSubject = BehaviorSubject.create<Unit>()
  private val forceLoginSubject = BehaviorSubject.create<Unit>()
  private val disposables = CompositeDisposable()

  init {
    // Only the first emitted auth state is acted on, and later sign-ins or sign-outs are ignored
    // here.
    val userSignedInDisposable = loginStateManager.observeIsAuthenticated().firstElement().subscribe { isSignedIn ->
      if (isSignedIn == true) {
        fetchInterests()
      } else if (isSignedIn == false) {
        forceLoginSubject.onNext(Unit)
      }
    }
    userSignedInDisposable.addTo(disposables)
    // Each retry first switches the view back to PROGRESS and then re-runs the whole interest
    // fetch.
    val retryButtonClickDisposable = retryButtonClickSubject.doOnNext { viewTypeSubject.onNext(DataLoaderPresenter.ViewType.PROGRESS) }.subscribe { fetchInterests() }
    retryButtonClickDisposable.addTo(disposables)

    // Only right after sign-in does it copy the profile avatar into the stored attributes,
    // creating attributes that hold just the avatar when none are stored. A non-success result or
    // a missing avatar changes nothing.
    if (justSignedIn) {
      val profileDisposable = profileLoader.loadOwnProfile().subscribe { userProfileResult ->
        if (userProfileResult is UserProfileResult.Success) {
          userProfileResult.userProfile.avatarUrl?.let { url ->
            loginStateManager.loadUserAttributes()?.let {
              loginStateManager.updateUserAttributes(it.copy(avatarUrl = url))
            } ?: loginStateManager.updateUserAttributes(UserGeneralAttributes(avatarUrl = url))
          }
        }
      }
      profileDisposable.addTo(disposables)
    }
  }

  fun detachView() {
    // clear disposes every subscription, including the auth, retry and profile ones from init, yet
    // leaves the container usable for later additions.
    disposables.clear()
  }

  fun markPushAsRead(id: String) {
    // Runs on the io scheduler and ignores the result; the subscription is disposed if the view
    // detaches first.
    markPushAsReadUseCase.markPushAsRead(id)
        .subscribeOn(schedulerProvider.io())
        .subscribe()
        .addTo(disposables)
  }

  private fun fetchInterests() {
    // The Rx3 interest stream is bridged through a Flow into an Rx2 Observable, and only its first
    // list is taken, with an empty list if it completes without one. With no interests cached, the
    // loaded result decides navigation. Otherwise a background refresh starts and the onboarding
    // status decides it.
    userSessionManager.interestsRepository.observeInterests().asFlow().asObservable().first(emptyList<Interest>())
        .map { interests ->
          interests.size
        }
        .flatMap { interestsCount ->
          if (interestsCount == 0) {
            loadInterestsUseCase.load()
          } else {
            // This refresh is not added to disposables, so detachView does not cancel it, and both
            // its result and its errors are discarded.
            fetchInterestsInBackground(userSessionManager, schedulerProvider)
            onboardingStatusUseCase.load()
          }
        }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.main())
        .subscribe { dataResult ->
          when (dataResult) {
            is HomeResult -> openHome()
            is OnboardingResult -> openOnboarding()
            is ErrorResult -> displayError(dataResult)
            is UnauthorizedResult -> forceLoginSubject.onNext(Unit)
          }
        }
        .addTo(disposables)
  }

  private fun fetchInterestsInBackground(userSessionManager: ServiceProvider,
                                         schedulerProvider: SchedulerProvider) {
    userSessionManager.interestsUpdater
        .updateInterests()
        .subscribeOn(schedulerProvider.io())
        .subscribe({}, {})
  }

  private fun displayError(result: ErrorResult) {
    // The message is emitted before the switch to RETRY, so a view observing both already has the
    // text when the retry state arrives.
    errorMessageSubject.onNext(result.error)
    viewTypeSubject.onNext(DataLoaderPresenter.ViewType.RETRY)
  }

  private fun openOnboarding() {
    openInterestSelectionSubject.onNext(Unit)
  }

  private fun openHome() {
    openHomeSubject.onNext(Unit)
  }

  fun viewTypeObservable(): Observable<DataLoaderPresenter.ViewType> {
    return viewTypeSubject
  }

  fun retryButtonClickObserver(): Observer<Unit> {
    return retryButtonClickSubject
  }

  fun openHomeObservable(): Observable<Unit> {
    return openHomeSubject
  }

  fun openInterestSelectionObservable(): Observable<Unit> {
    return openInterestSelectionSubject
  }

  fun errorMessageObservable(): Observable<String> {
    return errorMessageSubject
  }

  fun forceLoginObservable(): Observable<Unit> {
    return forceLoginSubject
  }

  /**
   * PROGRESS is the initial state and RETRY follows an ErrorResult; a retry click returns the view
   * to PROGRESS.
   */
  enum class ViewType(val viewId: Int) {
    PROGRESS(0), RETRY(1)
  }

}
