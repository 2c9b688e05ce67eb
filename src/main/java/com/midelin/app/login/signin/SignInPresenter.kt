/*
 * Drives the sign-in form through reactive streams. The view pushes username, password and clicks
 * into the Observer methods and listens on the Observable methods for button state, progress,
 * errors and success. A sign-in click sends the latest credentials to authService, and each Result
 * goes into signInResult, where two subscriptions split it into a success path that stores the
 * sign-in state and an error path that parses the failure. All subscriptions are created in init
 * and held in one CompositeDisposable that clear() disposes.
 */
package com.midelin.app.login.signin

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.api.AuthService
import com.midelin.app.login.api.signin.SignInError
import com.midelin.app.login.api.signin.SignInErrorResponseParser
import com.midelin.app.login.api.signin.SignInGeneralError
import com.midelin.app.login.api.signin.SignInResponse
import com.midelin.app.login.http.UserInterceptor
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.settings.domain.UserLangCodeProvider
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.utils.DurationProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import retrofit2.adapter.rxjava2.Result
import java.util.concurrent.TimeUnit

class SignInPresenter(
    authService: AuthService,
    private val schedulerProvider: SchedulerProvider,
    signInErrorResponseParser: SignInErrorResponseParser,
    private val loginStateManager: LoginStateManager,
    languageProvider: UserLangCodeProvider,
    durationProvider: DurationProvider) {

    /**
     * BehaviorSubjects keep the latest typed value, so the sign-in request can read it through
     * value at click time.
     */
    private val usernameSubject = BehaviorSubject.create<String>()

    private val passwordSubject = BehaviorSubject.create<String>()

    /**
     * Starts as false so the button is disabled before any input arrives.
     */
    private val buttonStateSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)

    private val signInClickSubject = PublishSubject.create<Unit>()

    private val forgotPasswordClickSubject = PublishSubject.create<Unit>()

    private val showProgressSubject: Subject<Unit> = PublishSubject.create<Unit>()

    private val showForgotPasswordSubject: Subject<String> = PublishSubject.create<String>()

    private val errorSubject:Subject<SignInError> = PublishSubject.create<SignInError>()

    private val loginSuccessfulSubject:Subject<Boolean> = PublishSubject.create()

    private val compositeDisposable = CompositeDisposable()

    init {
        compositeDisposable.add(
            Observable.combineLatest(
                usernameSubject.map {
                    it.isNotEmpty()
                },
                passwordSubject.map {
                    it.isNotEmpty()
                },
                BiFunction<Boolean, Boolean, Boolean> { userIsNotEmpty, passwordIsNotEmpty ->
                    userIsNotEmpty && passwordIsNotEmpty
                }
            )
                .distinctUntilChanged()
                .subscribe {
                    buttonStateSubject.onNext(it)
                }
        )

        // Each sign-in Result is multicast to the two subscriptions below, whose filters separate
        // successful responses from errors and unsuccessful ones.
        val signInResult = PublishSubject.create<Result<SignInResponse>>()

        compositeDisposable.addAll(
            signInClickSubject
                .throttleFirst(durationProvider.getDuration(1000), TimeUnit.MILLISECONDS)
                .doOnNext { showProgressSubject.onNext(Unit) }
                .flatMapSingle {
                    // onErrorReturn wraps a network exception into Result.error. An exception
                    // therefore never ends the click stream, and the failure reaches the error
                    // path instead.
                    authService.signIn(usernameSubject.value, passwordSubject.value)
                        .onErrorReturn { Result.error(it) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe {
                    signInResult.onNext(it)
                },
            forgotPasswordClickSubject
                .throttleFirst(durationProvider.getDuration(1000), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    showForgotPasswordSubject.onNext(languageProvider.languageCode)
                },
            signInResult
                .filter { !it.isError && it.response()?.isSuccessful ?: false }
                .flatMapSingle {
                    // Only a 200 with both a body and a session cookie counts as success. For
                    // example, a 204, or a 200 without the cookie, yields false and the generic
                    // error.
                    if (it.response()?.code() == 200) {
                        val fandomSessionCookie = UserInterceptor.getFandomSessionCookie(it.response()?.headers())
                        val signInResponse = it.response()?.body()

                        if (signInResponse != null && fandomSessionCookie != null) {

                            val userAuthData = UserAuthData(
                                userName = usernameSubject.value.nullToEmpty(),
                                authToken = signInResponse.accessToken,
                                userId = signInResponse.userId,
                                expiresAt = signInResponse.expiresAt,
                                fandomSessionCookie = fandomSessionCookie
                            )

                            // Emits true only after storeSignInState completes, so success is
                            // reported only once the state has been stored.
                            return@flatMapSingle loginStateManager.storeSignInState(userAuthData)
                                .map { true }
                        }
                    }
                    Single.fromCallable { false }
                }
                .observeOn(schedulerProvider.main())
                .subscribe {
                    if (it) {
                        loginSuccessfulSubject.onNext(it)
                    } else {
                        errorSubject.onNext(SignInGeneralError(signInErrorResponseParser.getGenericErrorMessage()))
                    }
                },
            signInResult
                .filter { it.isError || it.response()?.isSuccessful == false }
                .compose(signInErrorResponseParser.parse())
                .observeOn(schedulerProvider.main())
                .subscribe {
                    errorSubject.onNext(it)
                }
        )
    }

    fun usernameObserver(): Observer<String> = usernameSubject

    fun passwordObserver(): Observer<String> = passwordSubject

    fun buttonStateObservable(): Observable<Boolean> = buttonStateSubject

    fun loginSuccessfulObservable(): Observable<Boolean> = loginSuccessfulSubject

    fun showProgressObservable(): Observable<Unit> = showProgressSubject

    fun showForgotPasswordObservable(): Observable<String> = showForgotPasswordSubject

    fun errorObservable(): Observable<SignInError> = errorSubject

    fun signInClickObserver(): Observer<Unit> = signInClickSubject

    fun forgotPasswordClickObserver(): Observer<Unit> = forgotPasswordClickSubject

    fun clear() {
        // Disposes every subscription made in init. They are not created again, so the presenter
        // stops reacting to input afterwards.
        compositeDisposable.clear()
    }
}
