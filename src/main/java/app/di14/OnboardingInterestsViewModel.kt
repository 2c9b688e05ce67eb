/*
 * Drives the onboarding interests screen by turning session, interest and onboarding-status
 * streams into signals the view subscribes to. At construction it reads the first authentication
 * value: authenticated starts fetchInterests, unauthenticated emits a navigation event.
 * fetchInterests looks at the first stored interest list and chooses either the onboarding loader
 * or an interests update followed by the status observer. handleOnboardingResult then turns
 * completed, pending and skipped results into continue, skip or navigation events, and a failure
 * into an error message plus the RETRY view state. Retry clicks set PROGRESS and fetch again, and
 * every subscription goes into one CompositeDisposable.
 */
package app.di14

import android.annotation.SuppressLint
import io.reactivex.subjects.BehaviorSubject
import com.midelin.authorization.data.UserGeneralAttributes
import app.ui.extensions.addTo
import onboarding.CompletedResult
import onboarding.NotificationDismisser
import onboarding.OnboardingFailure
import onboarding.OnboardingLoader
import onboarding.OnboardingResult
import onboarding.OnboardingStateObserver
import onboarding.PendingResult
import onboarding.SkippedResult
import app.profile.UserProfileRepository
import app.profile.UserProfileResult
import com.midelin.core.scheduler.SchedulerProvider
import app.di20.ServiceProvider
import app.session.UserSessionRepository
import com.midelin.app.interests.data.Interest
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

@SuppressLint("CheckResult")
class OnboardingInterestsViewModel(
    private val serviceProvider: ServiceProvider,
    private val schedulerProvider: SchedulerProvider,
    loginStateManager: UserSessionRepository,
    private val loadInterestsUseCase: OnboardingLoader,
    private val onboardingStatusUseCase: OnboardingStateObserver,
    private val markPushAsReadUseCase: NotificationDismisser,
    profileLoader: UserProfileRepository,
    justSignedIn: Boolean
) {

    /**
     * Because this is a BehaviorSubject, a view that subscribes late still receives the most
     * recent failure message.
     */
    private val errorMessageSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * It starts as PROGRESS, so the first subscriber sees progress before any result has arrived.
     */
    private val viewStateSubject: BehaviorSubject<OnboardingInterestsViewModel.ViewType> = BehaviorSubject.createDefault(ViewType.PROGRESS)
    /**
     * This is a PublishSubject exposed as an Observer, so the view pushes clicks in, and a click
     * is not replayed to later subscribers.
     */
    private val retryButtonClickSubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()
    /**
     * The continue, skip and navigation subjects replay their last event, so a view that
     * subscribes after a result still reacts to it.
     */
    private val continueSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val skipSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val navigationSubject = BehaviorSubject.create<Unit>()
    /**
     * It holds the subscriptions from init, fetchInterests and markPushAsRead until
     * clearDisposables runs.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    enum class ViewType(val viewId: Int) {

        PROGRESS(0),

        RETRY(1);

    }

    val errorMessages: io.reactivex.Observable<String>
        get() = errorMessageSubject

    val viewState: io.reactivex.Observable<OnboardingInterestsViewModel.ViewType>
        get() = viewStateSubject

    val retryClicks: io.reactivex.Observer<Unit>
        get() = retryButtonClickSubject

    val continueEvents: io.reactivex.Observable<Unit>
        get() = continueSubject

    val skipEvents: io.reactivex.Observable<Unit>
        get() = skipSubject

    fun getNavigationEvents(): io.reactivex.Observable<Unit> {
        return navigationSubject
    }

    /**
     * The dismissal runs on the io scheduler and its outcome is not observed here.
     */
    fun markPushAsRead(id: String) {
        markPushAsReadUseCase.dismiss(id)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)
    }

    init {
        // firstElement takes only the first authentication value, so later login changes do not
        // trigger another fetch. A value that is neither true nor false triggers neither branch.
        loginStateManager.observeIsAuthenticated()
                .firstElement()
                .subscribe {
                    if (it == true) {
                        fetchInterests()
                    } else if (it == false) {
                        navigationSubject.onNext(Unit)
                    }
                }.addTo(disposables)
        // Setting PROGRESS before the fetch moves the view out of RETRY as soon as the click
        // arrives.
        retryButtonClickSubject
                .doOnNext { viewStateSubject.onNext(ViewType.PROGRESS) }
                .subscribe { fetchInterests() }
                .addTo(disposables)

        // Only right after sign-in, the profile's avatar url is copied into the stored user
        // attributes. A result that is not Success, or a missing avatar url, leaves them
        // unchanged.
        if (justSignedIn) {
            profileLoader.loadOwnProfile()
                    .subscribe { result ->
                        val avatarUrl = when (result) {
                            is UserProfileResult.Success -> result.userProfile.avatarUrl
                            else -> null
                        }
                        if (avatarUrl != null) {
                            val attributes = loginStateManager.loadUserAttributes()
                            // With no stored attributes, new ones are created from the avatar url
                            // alone. Otherwise copy keeps the existing attributes and replaces the
                            // avatar url.
                            if (attributes == null)
                                loginStateManager.updateUserAttributes(UserGeneralAttributes(avatarUrl))
                            else
                                loginStateManager.updateUserAttributes(attributes.copy(avatarUrl))
                        }
                    }
                    .addTo(disposables)
        }
    }

    private fun waitInterestsUpdate(serviceProvider: ServiceProvider, schedulerProvider: SchedulerProvider): io.reactivex.Completable =
            serviceProvider.interestsUpdater.updateInterests().subscribeOn(schedulerProvider.io()).ignoreElement()

    private fun fetchInterests() {
        // The rx3 source is bridged through Flow into an rx2 Observable so it can be chained with
        // the rx2 use cases. If the stream completes without emitting, first falls back to an
        // empty list, which has size 0 and so goes to the loader.
        serviceProvider.interestsRepository.observeInterests().asFlow().asObservable()
                .first(listOf<Interest>())
                .map { it.size }
                .flatMap {
                    // With no stored interests the onboarding loader runs. With one or more, the
                    // status check is chained after waiting for the interests update.
                    if (it == 0) {
                        loadInterestsUseCase.load()
                    } else {
                        // ignoreElement in waitInterestsUpdate drops the updated value, so the
                        // status observer starts only after the update completes.
                        waitInterestsUpdate(serviceProvider, schedulerProvider)
                                .andThen(onboardingStatusUseCase.observe())
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { handleOnboardingResult(it) }
                .addTo(disposables)
    }

    private fun handleOnboardingResult(result: OnboardingResult) {
        // Only a failure changes viewState; the other handled results emit a single Unit event.
        when (result) {
            is CompletedResult -> emitContinue()
            is PendingResult -> emitSkip()
            is OnboardingFailure -> showError(result)
            is SkippedResult -> navigationSubject.onNext(Unit)

        }
    }

    private fun emitContinue() {
        continueSubject.onNext(Unit)
    }

    private fun emitSkip() {
        skipSubject.onNext(Unit)
    }

    private fun showError(result: OnboardingFailure) {
        // The message is emitted before RETRY, so the view already has the text when it switches
        // to the retry layout.
        errorMessageSubject.onNext(result.message)
        viewStateSubject.onNext(ViewType.RETRY)
    }

    /**
     * Request to clear used resources (subscriptions)
     */
    fun clearDisposables() {
        // clear, unlike dispose, leaves the container usable, so a later markPushAsRead can still
        // add its subscription. The subjects are not completed.
        disposables.clear()
    }

}
