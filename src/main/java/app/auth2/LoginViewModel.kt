/*
 * Runs a login screen as reactive streams. The view pushes button clicks, activity results and
 * Facebook login results into the input subjects, and the init block wires them into the output
 * subjects that the view subscribes to. Google and Facebook sign-ins are checked through
 * AuthRepository, and each AuthResult leads to one of three outcomes: the session is stored and
 * the screen closes, a sign-up intent is sent, or the network or a no-connection message is
 * reported. Each check is bracketed by LoadingStatus and IdleStatus on the progress stream. Most
 * subscriptions are collected in compositeDisposable, which dispose clears.
 */
package app.auth2

import android.content.Intent
import com.midelin.authorization.data.UserAuthData
import app.googlesignin.SignInFailure
import app.googlesignin.SignInResultParser
import app.googlesignin.SignInSuccess
import app.session.UserSessionRepository
import app.gdpr.PrivacySettingsObserver
import app.auth.signup.SignUpNetwork
import app.status.IdleStatus
import app.status.LoadingStatus
import app.status.Status
import com.midelin.core.scheduler.SchedulerProvider
import app.network.ConnectivityChecker
import com.facebook.login.LoginResult
import app.ui.extensions.addTo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoginViewModel(
    googleSignInResultParser: SignInResultParser,
    socialAccountStatusProvider: AuthRepository,
    loginStateManager: UserSessionRepository,
    connectionManager: ConnectivityChecker,
    schedulerProvider: SchedulerProvider,
    private val askAboutGdprUseCase: PrivacySettingsObserver
) {

    private val signInButtonClickSubject = PublishSubject.create<Unit>()
    private val signUpButtonClickSubject = PublishSubject.create<Unit>()
    private val googleConnectButtonClickSubject = PublishSubject.create<Unit>()
    private val facebookConnectButtonClickSubject = PublishSubject.create<Unit>()
    private val twitchConnectButtonClickSubject = PublishSubject.create<Unit>()
    private val activityResultOkSubject = PublishSubject.create<ActivityResult>()
    private val activityResultCanceledSubject = PublishSubject.create<Int>()
    private val googleSignInSubject = PublishSubject.create<Int>()
    private val facebookSignInSubject = PublishSubject.create<Unit>()
    private val twitchSignInSubject = PublishSubject.create<Int>()
    private val closeActivitySubject = PublishSubject.create<Unit>()
    private val signUpIntentSubject = PublishSubject.create<SocialSignUpIntentData>()
    private val socialNetworkSubject = PublishSubject.create<SignUpNetwork>()
    private val progressDialogStateSubject = PublishSubject.create<Status>()
    private val noConnectionMessageSubject = PublishSubject.create<Unit>()
    private val canceledFromGoogleSubject = PublishSubject.create<Unit>()
    /**
     * Unlike the other subjects, this one keeps the latest LoginResult, so a subscriber that
     * attaches later still receives it.
     */
    private val facebookLoginResultSubject = BehaviorSubject.create<LoginResult>()
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val SIGN_UP_REQUEST_CODE = 10
        private const val SIGN_IN_REQUEST_CODE = 11
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 12
        private const val GOOGLE_SIGN_UP_REQUEST_CODE = 13
        private const val FACEBOOK_SIGN_UP_REQUEST_CODE = 14
        private const val TWITCH_SIGN_IN_REQUEST_CODE = 15

        // Request codes whose successful result closes the screen
        private val requestCodes = listOf(
            SIGN_UP_REQUEST_CODE,
            SIGN_IN_REQUEST_CODE,
            GOOGLE_SIGN_UP_REQUEST_CODE,
            FACEBOOK_SIGN_UP_REQUEST_CODE
        )
    }

    init {
        // Local to init: it merges the Google and Facebook check results into the single handler
        // subscribed below.
        val socialStatusSubject = PublishSubject.create<AuthResult>()

        // Only an OK result whose code is in requestCodes closes the screen. For example, 11
        // passes, while 12 is handled by the Google parsing chain further down.
        activityResultOkSubject
            .map { it.resultCode }
            .filter { requestCodes.contains(it) }
            .map { Unit }
            .subscribe(closeActivitySubject)

        activityResultCanceledSubject
            .filter { it == GOOGLE_SIGN_UP_REQUEST_CODE }
            .map { Unit }
            .subscribe(canceledFromGoogleSubject::onNext)
            .addTo(compositeDisposable)

        // Connectivity is checked when the click happens. Offline Google and Facebook clicks are
        // dropped here and reported by the merged stream below.
        googleConnectButtonClickSubject
            .filter { connectionManager.isOnline() }
            .map { GOOGLE_SIGN_IN_REQUEST_CODE }
            .subscribe(googleSignInSubject::onNext)
            .addTo(compositeDisposable)

        facebookConnectButtonClickSubject
            .filter { connectionManager.isOnline() }
            .map { Unit }
            .subscribe(facebookSignInSubject::onNext)
            .addTo(compositeDisposable)

        twitchConnectButtonClickSubject
            .filter { connectionManager.isOnline() }
            .map { TWITCH_SIGN_IN_REQUEST_CODE }
            .subscribe(twitchSignInSubject::onNext)
            .addTo(compositeDisposable)

        // Counterpart of the online filters above: a Google or Facebook click made while offline
        // produces the no-connection message instead of starting sign-in.
        Observable.merge<Unit>(googleConnectButtonClickSubject, facebookConnectButtonClickSubject)
            .filter { !connectionManager.isOnline() }
            .map { Unit }
            .subscribe(noConnectionMessageSubject::onNext)
            .addTo(compositeDisposable)

        // LoadingStatus is emitted before the Intent is parsed, so the progress dialog shows
        // during the backend check.
        activityResultOkSubject
            .filter { it.resultCode == GOOGLE_SIGN_IN_REQUEST_CODE }
            .doOnNext { progressDialogStateSubject.onNext(LoadingStatus) }
            .map { googleSignInResultParser.parseSignInResult(it.data) }
            .subscribe { result ->
                if (result is SignInSuccess) {
                    // The check runs on the io scheduler and its result arrives on main. If it
                    // errors, GOOGLE is emitted on the network stream and no AuthResult is
                    // produced.
                    socialAccountStatusProvider.checkGoogle(result.token, result.name, result.email)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .doOnError { socialNetworkSubject.onNext(SignUpNetwork.GOOGLE) }
                        .subscribe(socialStatusSubject::onNext)
                        .addTo(compositeDisposable)
                } else if (result is SignInFailure) {
                    // A failed parse never reaches the status handler, so the progress dialog is
                    // reset here before the network is reported.
                    progressDialogStateSubject.onNext(IdleStatus)
                    socialNetworkSubject.onNext(SignUpNetwork.GOOGLE)
                }
            }
            .addTo(compositeDisposable)

        // flatMapSingle starts checkFacebook with the access token of each login result. When
        // several results overlap, their outcomes are delivered in the order they complete.
        facebookLoginResultSubject
            .doOnNext { progressDialogStateSubject.onNext(LoadingStatus) }
            .flatMapSingle { socialAccountStatusProvider.checkFacebook(it.accessToken) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(socialStatusSubject::onNext)
            .addTo(compositeDisposable)

        socialStatusSubject
            .subscribe {
                // Idle is emitted first so the progress dialog is hidden before the screen closes
                // or navigates.
                progressDialogStateSubject.onNext(IdleStatus)
                // AccountConnected stores the session, AccountNotConnected asks for sign-up, and
                // StatusUnknown falls back to an error or a connectivity message.
                if (it is AccountConnected) {
                    loginWithUserAuth(it, loginStateManager, schedulerProvider)
                } else if (it is AccountNotConnected) {
                    emitSignUpIntent(it)
                } else if (it is StatusUnknown) {
                    emitSocialStatus(connectionManager, it)
                }
            }
            .addTo(compositeDisposable)
    }

    fun getSignUpIntentObservable(): Observable<SocialSignUpIntentData> = signUpIntentSubject

    /**
     * The request code 10 is mapped on each subscription, so every subscriber gets its own stream
     * of sign-up clicks.
     */
    fun observeSignUpRequestCode(): Observable<Int> = signUpButtonClickSubject.map { SIGN_UP_REQUEST_CODE }

    fun getTwitchSignInObservable(): Observable<Int> = twitchSignInSubject

    /**
     * Passes the stream straight through from PrivacySettingsObserver and does not depend on any
     * subject.
     */
    fun getAskAboutGdprObservable(): Observable<Unit> = askAboutGdprUseCase.observe()

    fun getProgressDialogStateObservable(): Observable<Status> = progressDialogStateSubject

    fun getSocialNetworkObservable(): Observable<SignUpNetwork> = socialNetworkSubject

    fun getSocialMessageObservable(): Observable<Unit> = noConnectionMessageSubject

    fun observeSignInRequestCode(): Observable<Int> = signInButtonClickSubject.map { SIGN_IN_REQUEST_CODE }

    fun getGoogleSignInObservable(): Observable<Int> = googleSignInSubject

    fun getFacebookSignInObservable(): Observable<Unit> = facebookSignInSubject

    fun getMainActivityObservable(): Observable<Unit> = closeActivitySubject

    fun getCanceledFromGoogleObservable(): Observable<Unit> = canceledFromGoogleSubject

    fun getSignInButtonClickObserver(): Observer<Unit> = signInButtonClickSubject

    fun getSignUpButtonClickObserver(): Observer<Unit> = signUpButtonClickSubject

    fun getGoogleConnectButtonClickObserver(): Observer<Unit> = googleConnectButtonClickSubject

    fun getFacebookConnectButtonClickObserver(): Observer<Unit> = facebookConnectButtonClickSubject

    fun getTwitchConnectButtonClickObserver(): Observer<Unit> = twitchConnectButtonClickSubject

    fun getActivityResultOkObserver(): Observer<ActivityResult> = activityResultOkSubject

    fun getActivityResultCanceledObserver(): Observer<Int> = activityResultCanceledSubject

    fun getFacebookLoginResultObserver(): Observer<LoginResult> = facebookLoginResultSubject

    /**
     * clear disposes the current subscriptions but leaves the composite usable. The subjects
     * themselves are not completed.
     */
    fun dispose() {
        compositeDisposable.clear()
    }

    private fun loginWithUserAuth(
        status: AccountConnected,
        loginStateManager: UserSessionRepository,
        schedulerProvider: SchedulerProvider
    ) {
        // The returned stream's value is replaced by Unit, so the screen closes only after the
        // store emits.
        loginStateManager.storeSignInState(
            UserAuthData(
                username = status.username,
                userId = status.userId,
                authToken = status.accessToken,
                expiresAt = status.expiresAt,
                fandomSession = status.fandomSession
            )
        )
            .map { Unit }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(closeActivitySubject::onNext)
            .addTo(compositeDisposable)
    }

    private fun emitSignUpIntent(status: AccountNotConnected) {
        // GOOGLE maps to 13 and FACEBOOK maps to 14. Both codes are in requestCodes, so an OK
        // result from the sign-up screen closes this one. Any other network throws
        // NoWhenBranchMatchedException.
        val requestCode = when (status.network) {
            SignUpNetwork.GOOGLE -> GOOGLE_SIGN_UP_REQUEST_CODE
            SignUpNetwork.FACEBOOK -> FACEBOOK_SIGN_UP_REQUEST_CODE
            else -> throw NoWhenBranchMatchedException()
        }
        signUpIntentSubject.onNext(SocialSignUpIntentData(status.network, requestCode, status.name, status.email, status.token))
    }
    /**
     * Carries what the sign-up screen needs: name and email may be null, while the token is
     * required.
     */
    data class SocialSignUpIntentData(val network: SignUpNetwork, val requestCode: Int, val name: String?, val email: String?, val token: String)

    private fun emitSocialStatus(connection: ConnectivityChecker, status: StatusUnknown) {
        /**
         * Connectivity is checked again here. If online, the network is emitted so the view can
         * report that sign-in failed; if offline, the no-connection message is shown instead.
         */
        if (connection.isOnline()) {
            socialNetworkSubject.onNext(status.network)
        } else {
            noConnectionMessageSubject.onNext(Unit)
        }
    }
    /**
     * Pairs the code that the filters above match against with the returned Intent, which the
     * Google parser reads.
     */
    data class ActivityResult(val resultCode: Int, val data: Intent)
}
