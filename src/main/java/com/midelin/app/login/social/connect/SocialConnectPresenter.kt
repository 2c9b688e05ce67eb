/*
 * Drives a form that links an existing account to a social network. The view feeds text and clicks
 * into subjects, and init wires the streams that enable the done button, send the sign-in and
 * connect request, and route the outcome. A done action becomes a request only while the button
 * state is true, and done clicks that come within a second of a passed click are dropped. A
 * success is stored as the signed-in session before the success event fires. Every other result
 * hides the progress dialog and emits a parsed message on either the no-connection stream or the
 * error stream.
 */
package com.midelin.app.login.social.connect

import app.session.UserSessionRepository
import com.midelin.app.login.social.Network
import com.midelin.app.login.view.dto.HideProgress
import com.midelin.app.login.view.dto.ProgressDialogState
import com.midelin.app.login.view.dto.ShowProgress
import app.theme2.LocaleProvider
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.nullToEmpty
import app.core.DurationConverter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SocialConnectPresenter @Inject constructor(
        private val socialConnectRequestProvider: SocialConnectRequestProvider,
        private val schedulerProvider: SchedulerProvider,
        private val loginStateManager: UserSessionRepository,
        private val connectErrorParser: ConnectErrorParser,
        private val languageProvider: LocaleProvider,
        private val durationProvider: DurationConverter
) {
    /**
     * Behavior subjects keep the latest text, and the request reads it through value at click
     * time; before any input, value is null.
     */
    private val usernameSubject = BehaviorSubject.create<String>()
    private val passwordSubject = BehaviorSubject.create<String>()
    /**
     * Starts false, so done actions are ignored until both fields have held non-empty text at the
     * same time.
     */
    private val buttonStateSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val doneClickSubject: Subject<Unit> = PublishSubject.create<Unit>()
    /**
     * The Int payload is discarded; each action only matters as a click.
     */
    private val doneActionSubject: Subject<Int> = PublishSubject.create<Int>()
    private val progressStateSubject: Subject<ProgressDialogState> = PublishSubject.create<ProgressDialogState>()
    private val errorSubject: Subject<String> = PublishSubject.create<String>()
    private val noConnectionSubject: Subject<String> = PublishSubject.create<String>()
    private val loginSuccessfulSubject: Subject<Unit> = PublishSubject.create<Unit>()
    private val forgotPasswordClickSubject: Subject<Unit> = PublishSubject.create<Unit>()
    private val showForgotPasswordSubject: Subject<String> = PublishSubject.create<String>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * A fresh result subject is created on each call and is shared by the success and failure
     * branches; each call to init adds another independent set of subscriptions on the same input
     * subjects.
     */
    fun init(network: Network, token: String) {
        val result = PublishSubject.create<SocialConnectResponse>()

        compositeDisposable.addAll(
                Observable.combineLatest(usernameSubject.map { it.isNotEmpty() }, passwordSubject.map { it.isNotEmpty() },
                        BiFunction<Boolean, Boolean, Boolean> { userIsNotEmpty: Boolean, passwordIsNotEmpty: Boolean ->
                            userIsNotEmpty && passwordIsNotEmpty
                        })
                        .distinctUntilChanged()
                        .subscribe {
                            buttonStateSubject.onNext(it)
                        },

                doneActionSubject.filter { buttonStateSubject.value == true }
                        .map { Unit }
                        .subscribe {
                            doneClickSubject.onNext(it)
                        },

                doneClickSubject
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .doOnNext { progressStateSubject.onNext(ShowProgress) }
                        .flatMapSingle {
                            // Credentials come from the behavior subjects' latest values, not from
                            // the click event itself.
                            socialConnectRequestProvider.connect(usernameSubject.value.nullToEmpty(), passwordSubject.value.nullToEmpty(), network, token)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.main())
                        }
                        .subscribe { result.onNext(it) },

                result
                        .filter { it is SocialConnectSuccess }
                        .map { it as SocialConnectSuccess }
                        .flatMapSingle { loginStateManager.storeSignInState(it.userAuthData) }
                        .map { Unit }
                        .subscribe { loginSuccessfulSubject.onNext(it) },

                result
                        .filter { it !is SocialConnectSuccess }
                        .doOnNext { progressStateSubject.onNext(HideProgress) }
                        .subscribe { socialConnectResponse ->
                            val message = connectErrorParser.parseError(socialConnectResponse)
                            // SocialNoConnectionError gets its own stream; invalid credentials,
                            // already-connected and generic errors all go to errorSubject.
                            if (socialConnectResponse is SocialNoConnectionError) {
                                noConnectionSubject.onNext(message)
                            } else {
                                errorSubject.onNext(message)
                            }
                        },

                forgotPasswordClickSubject
                        .throttleFirst(durationProvider.convert(1000L), TimeUnit.MILLISECONDS)
                        .observeOn(schedulerProvider.main())
                        .subscribe {
                            // Forgot-password clicks are throttled to one per convert(1000)
                            // ms, and each passes on the user's language code.
                            showForgotPasswordSubject.onNext(languageProvider.language)
                        }
        )

    }

    /**
     * Subjects are handed out only as their observer or observable side, so views push input here
     * and read results from the observables below.
     */
    fun usernameObserver(): Observer<String> = usernameSubject

    fun passwordObserver(): Observer<String> = passwordSubject

    fun buttonStateObservable(): Observable<Boolean> = buttonStateSubject

    fun doneClickObserver(): Observer<Unit> = doneClickSubject

    fun doneActionObserver(): Observer<Int> = doneActionSubject

    fun progressStateObservable(): Observable<ProgressDialogState> = progressStateSubject

    fun errorObservable(): Observable<String> = errorSubject

    fun noConnectionObservable(): Observable<String> = noConnectionSubject

    fun loginSuccessObservable(): Observable<Unit> = loginSuccessfulSubject

    fun forgotPasswordClickObserver(): Observer<Unit> = forgotPasswordClickSubject

    fun showForgotPasswordObservable(): Observable<String> = showForgotPasswordSubject

    /**
     * clear disposes the wiring made by init but keeps the subjects and their latest values, so
     * init can be called again afterwards.
     */
    fun clear() {
        compositeDisposable.clear()
    }
}
