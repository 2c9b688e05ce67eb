/*
 * Turns login-screen events into navigation, progress and error signals using RxJava subjects. The
 * view pushes clicks, activity results and Facebook login results into the Observer accessors and
 * subscribes to the Observable accessors. All wiring between them is built once in init. Google
 * and Facebook results are checked through SocialAccountStatusProvider and funnel into one local
 * status subject, which stores sign-in state, opens sign-up or reports an error. detachView clears
 * the subscriptions held in disposable, and init never rebuilds them, so those chains stay gone
 * afterwards.
 */
package com.midelin.app.login.landing

import android.content.Intent
import com.facebook.login.LoginResult
import com.midelin.app.gdpr.AskAboutGdprUseCase
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.google.FailGoogleSignInResult
import com.midelin.app.login.google.GoogleSignInResultParser
import com.midelin.app.login.google.SuccessGoogleSignInResult
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.login.social.Network
import com.midelin.app.login.view.dto.HideProgress
import com.midelin.app.login.view.dto.ProgressDialogState
import com.midelin.app.login.view.dto.ShowProgress
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Every constructor dependency except askAboutGdprUseCase is a plain parameter, used only by
 * lambdas captured in init.
 */
class LoginLandingPresenter @Inject constructor(
    googleSignInResultParser: GoogleSignInResultParser,
    socialAccountStatusProvider: SocialAccountStatusProvider,
    loginStateManager: LoginStateManager,
    connectionManager: ConnectionManager,
    schedulerProvider: SchedulerProvider,
    private val askAboutGdprUseCase: AskAboutGdprUseCase
) {
    /**
     * These are PublishSubjects, which keep no value: an event sent before the matching output is
     * subscribed is lost, so the view should subscribe before it forwards events.
     */
    private val signInButtonClickSubject = PublishSubject.create<Unit>()

    private val signUpButtonClickSubject = PublishSubject.create<Unit>()

    private val googleConnectButtonClickSubject = PublishSubject.create<Unit>()

    private val facebookConnectButtonClickSubject = PublishSubject.create<Unit>()

    private val twitchConnectButtonClickSubject = PublishSubject.create<Unit>()

    private val activityResultOkSubject = PublishSubject.create<ActivityResult>()

    private val activityResultCanceledSubject = PublishSubject.create<Int>()

    private val openGoogleSignInSubject = PublishSubject.create<Int>()

    private val openFacebookSignInSubject = PublishSubject.create<Unit>()

    private val openTwitchSignInSubject = PublishSubject.create<Int>()

    private val openHomeActivitySubject = PublishSubject.create<Unit>()

    private val openSignUpActivitySubject = PublishSubject.create<SocialSignUpIntentData>()

    private val showErrorSubject = PublishSubject.create<Network>()

    private val progressDialogStateSubject = PublishSubject.create<ProgressDialogState>()

    private val showNoConnectionMessageSubject = PublishSubject.create<Unit>()

    private val signOutFromGoogleSubject = PublishSubject.create<Unit>()

    private val facebookLoginResultSubject = BehaviorSubject.create<LoginResult>()

    /**
     * Holds the init subscriptions and nested ones added later. clear() in detachView disposes
     * them but leaves the container usable.
     */
    private val disposable = CompositeDisposable()

    init {
        // Local sink shared by the Google and Facebook checks. Nothing outside init can push into
        // it.
        val socialStatusSubject = PublishSubject.create<AccountStatus>()

        // The activity's result code is matched against SUCCESS_REQUEST_CODES. For example, a
        // result code of 11 opens home, while 12 goes to the Google chain below.
        // subscribe(Observer) returns no Disposable, so this link is not in disposable and
        // detachView does not cut it.
        activityResultOkSubject
                .map { it.resultCode }
                .filter { SUCCESS_REQUEST_CODES.contains(it) }
                .map { Unit }
                .subscribe(openHomeActivitySubject)

        // Cancelling the screen started with code 13 (Google sign-up) asks the view to sign out of
        // Google.
        activityResultCanceledSubject
                .filter { it == GOOGLE_SIGNUP_REQUEST_CODE }
                .map { Unit }
                .subscribe { signOutFromGoogleSubject.onNext(it) }
                .addTo(disposable)

        // Connected clicks open the Google screen with request code 12, whose result returns
        // through the resultCode check further down.
        googleConnectButtonClickSubject
                .filter { connectionManager.isConnected }
                .map { GOOGLE_CONNECT_REQUEST_CODE }
                .subscribe { openGoogleSignInSubject.onNext(it) }
                .addTo(disposable)

        facebookConnectButtonClickSubject
                .filter { connectionManager.isConnected }
                .map { Unit }
                .subscribe { openFacebookSignInSubject.onNext(it) }
                .addTo(disposable)

        twitchConnectButtonClickSubject
                .filter { connectionManager.isConnected }
                .map { TWITCH_CONNECT_REQUEST_CODE }
                .subscribe { openTwitchSignInSubject.onNext(it) }
                .addTo(disposable)

        // This offline counterpart of the filters above covers only Google and Facebook, so an
        // offline Twitch click emits nothing.
        Observable.merge(googleConnectButtonClickSubject, facebookConnectButtonClickSubject)
                .filter { !connectionManager.isConnected }
                .map { Unit }
                .subscribe { showNoConnectionMessageSubject.onNext(it) }
                .addTo(disposable)

        // Progress is shown before parsing, so every outcome must hide it: the failure branch, the
        // check's doOnError, or the status subscriber.
        activityResultOkSubject
                .filter { it.resultCode == GOOGLE_CONNECT_REQUEST_CODE }
                .doOnNext { progressDialogStateSubject.onNext(ShowProgress) }
                .map { googleSignInResultParser.parse(it.data) }
                .subscribe {
                    when (it) {
                        is SuccessGoogleSignInResult -> {
                            // This nested subscription is not added to disposable. Its error
                            // handler is empty because doOnError has already hidden progress and
                            // shown the Google error. The empty handler keeps RxJava from raising
                            // OnErrorNotImplementedException.
                            socialAccountStatusProvider.checkGoogle(it.token, it.name, it.email)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.main())
                                    .doOnError {
                                        progressDialogStateSubject.onNext(HideProgress)
                                        showErrorSubject.onNext(Network.GOOGLE)
                                    }
                                    .subscribe({ socialStatusSubject.onNext(it) }, { })

                        }
                        is FailGoogleSignInResult -> {
                            progressDialogStateSubject.onNext(HideProgress)
                            showErrorSubject.onNext(Network.GOOGLE)
                        }
                    }
                }
                .addTo(disposable)

        // A BehaviorSubject keeps the latest LoginResult for any later subscriber. flatMapMaybe
        // runs each result's check independently, so overlapping logins may report statuses in
        // completion order.
        facebookLoginResultSubject
                .doOnNext { progressDialogStateSubject.onNext(ShowProgress) }
                .flatMapMaybe {
                    // onErrorComplete turns a failed check into an empty result after doOnError
                    // reports it, so the outer stream stays alive for later logins. Without it,
                    // one failure would end the Facebook chain.
                    socialAccountStatusProvider.checkFacebook(it.accessToken)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.main())
                            .doOnError {
                                progressDialogStateSubject.onNext(HideProgress)
                                showErrorSubject.onNext(Network.FACEBOOK)
                            }
                            .toMaybe()
                            .onErrorComplete()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { socialStatusSubject.onNext(it) }
                .addTo(disposable)

        // Progress is hidden first for every status, so each branch starts with the dialog closed.
        socialStatusSubject
                .subscribe {
                    progressDialogStateSubject.onNext(HideProgress)
                    when (it) {
                        is AccountConnected -> {
                            // Home opens only after the store call emits. The inner subscription
                            // is added to disposable, so detachView cancels a pending store.
                            loginStateManager.storeSignInState(UserAuthData(it.username, it.userId, it.accessToken, it.expiresAt, it.fandomSession))
                                    .map { Unit }
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.main())
                                    .subscribe { openHomeActivitySubject.onNext(it) }
                                    .addTo(disposable)
                        }
                        is AccountNotConnected -> {
                            val accountNotConnectedStatus = it
                            // The when has no else branch, so adding a Network value breaks
                            // compilation until it gets a request code here. For example, FACEBOOK
                            // maps to 14, which is in SUCCESS_REQUEST_CODES, so an OK sign-up
                            // result with that code opens home.
                            val requestCode = when (accountNotConnectedStatus.network) {
                                Network.GOOGLE -> GOOGLE_SIGNUP_REQUEST_CODE
                                Network.FACEBOOK -> FACEBOOK_SIGNUP_REQUEST_CODE
                            }
                            val socialSignUpData = SocialSignUpIntentData(accountNotConnectedStatus.network, requestCode, accountNotConnectedStatus.name, accountNotConnectedStatus.email, accountNotConnectedStatus.token)
                            openSignUpActivitySubject.onNext(socialSignUpData)
                        }
                        is StatusUnknown -> {
                            // When the provider could not determine a status, it is reported as
                            // that network's error only while connected.
                            if (connectionManager.isConnected) showErrorSubject.onNext(it.network)
                            else showNoConnectionMessageSubject.onNext(Unit)
                        }
                    }
                }
                .addTo(disposable)
    }

    /**
     * Disposes every chain held in disposable. Since those chains are only built in init, inputs
     * sent afterwards reach no output through them.
     */
    fun detachView() = disposable.clear()

    fun signInButtonClickObserver(): Observer<Unit> = signInButtonClickSubject

    fun signUpButtonClickObserver(): Observer<Unit> = signUpButtonClickSubject

    fun googleConnectButtonClickObserver(): Observer<Unit> = googleConnectButtonClickSubject

    fun facebookConnectButtonClickObserver(): Observer<Unit> = facebookConnectButtonClickSubject

    fun twitchConnectButtonClickObserver(): Observer<Unit> = twitchConnectButtonClickSubject

    fun activityResultObserver(): Observer<ActivityResult> = activityResultOkSubject

    fun activityResultCanceledObserver(): Observer<Int> = activityResultCanceledSubject

    /**
     * The code is mapped per subscription, so each subscriber gets 11 for every click, with no
     * intermediate subject.
     */
    fun openSignInScreenObservable(): Observable<Int> = signInButtonClickSubject.map { SIGN_IN_REQUEST_CODE }

    fun openSignUpScreenObservable(): Observable<Int> = signUpButtonClickSubject.map { SIGN_UP_REQUEST_CODE }

    fun openHomeActivityObservable(): Observable<Unit> = openHomeActivitySubject

    fun openGoogleSignInScreenObservable(): Observable<Int> = openGoogleSignInSubject

    fun openFacebookSignInScreenObservable(): Observable<Unit> = openFacebookSignInSubject

    fun openTwitchSignInScreenObservable(): Observable<Int> = openTwitchSignInSubject

    fun openSignUpActivityObservable(): Observable<SocialSignUpIntentData> = openSignUpActivitySubject

    fun showErrorObservable(): Observable<Network> = showErrorSubject

    fun signOutFromGoogleObservable(): Observable<Unit> = signOutFromGoogleSubject

    fun facebookLoginResultObserver(): Observer<LoginResult> = facebookLoginResultSubject

    fun progressDialogStateObservable(): Observable<ProgressDialogState> = progressDialogStateSubject

    fun showNoConnectionMessage(): Observable<Unit> = showNoConnectionMessageSubject

    /**
     * Passes straight through to AskAboutGdprUseCase; the presenter adds no wiring of its own.
     */
    fun presentGdprDialogObservable(): Observable<Unit> = askAboutGdprUseCase.observe()

    companion object {
        private const val SIGN_IN_REQUEST_CODE = 11

        private const val SIGN_UP_REQUEST_CODE = 10

        private const val GOOGLE_SIGNUP_REQUEST_CODE = 13

        // Not private, unlike the other codes, so it can be read outside the presenter.
        const val FACEBOOK_SIGNUP_REQUEST_CODE = 14

        private const val GOOGLE_CONNECT_REQUEST_CODE = 12

        private const val TWITCH_CONNECT_REQUEST_CODE = 15

        // Result codes that open home. 12 is routed to the Google check instead, and 15 has no
        // handler in this class.
        private val SUCCESS_REQUEST_CODES = listOf(
                SIGN_UP_REQUEST_CODE,
                SIGN_IN_REQUEST_CODE,
                GOOGLE_SIGNUP_REQUEST_CODE,
                FACEBOOK_SIGNUP_REQUEST_CODE)
    }

    /**
     * resultCode is compared with the request-code constants by the chains in init. data is
     * non-null and goes to the Google parser.
     */
    data class ActivityResult(val resultCode: Int, val data: Intent)

    /**
     * name and email may be null while token is required. requestCode is 13 for GOOGLE or 14 for
     * FACEBOOK.
     */
    data class SocialSignUpIntentData(
            val network: Network,
            val requestCode: Int,
            val name: String?,
            val email: String?,
            val token: String)
}
