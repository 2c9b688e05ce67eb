/*
 * Runs a login form on RxJava subjects: the view pushes username, password and clicks in through
 * the Observer getters and reads form validity, sign-in start, success, failure and a
 * forgot-password language back through the Observable getters. All streams are wired in init, so
 * they are live as soon as the object exists and stop only when dispose is called. A login click
 * sends a sign-in request with the latest username and password. Each result goes into one local
 * subject that splits into a success path, which stores session data, and a failure path, which
 * turns the error into a SignInFailure.
 */
package app.di23

import app.auth.SessionTokenInterceptor
import app.core.DurationConverter
import app.session.UserSessionRepository
import app.theme2.LocaleProvider
import app.ui.extensions.orEmpty
import com.midelin.app.login.api.AuthService
import com.midelin.app.login.api.signin.SignInResponse
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.authorization.data.UserAuthData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.Result
import signin.errors.DialogFailure
import signin.errors.SignInFailure
import signin.errors.SignInUseCase

class LoginViewModel(
    authService: AuthService,
    private val schedulerProvider: SchedulerProvider,
    signInErrorResponseParser: SignInUseCase,
    private val loginStateManager: UserSessionRepository,
    languageProvider: LocaleProvider,
    durationProvider : DurationConverter
) {

    /**
     * Behavior subjects keep the latest text so the sign-in call can read it through value at
     * click time; value stays null until the view emits at least once.
     */
    private val usernameSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val passwordSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Starts at false so a new subscriber sees the form as invalid before any input arrives.
     */
    private val formValidSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Publish subjects hold nothing, so an event sent before the view subscribes is lost.
     */
    private val loginClicks: Subject<Unit> = PublishSubject.create()
    private val forgotPasswordClicks: Subject<Unit> = PublishSubject.create()
    private val signInStartedEvents: Subject<Unit> = PublishSubject.create()
    private val forgotPasswordLanguageSubject: Subject<String> = PublishSubject.create()
    private val signInResultSubject: Subject<SignInFailure> = PublishSubject.create()

    private val signInSuccessSubject: Subject<Boolean> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    init {
        val usernameIsNotEmpty = usernameSubject.map { it.isNotEmpty() }
        val passwordIsNotEmpty = passwordSubject.map { it.isNotEmpty() }

        // combineLatest emits only after both fields have emitted once; distinctUntilChanged drops
        // repeats, so typing "a" then "ab" with a non-empty password gives a single true.
        val formValid = Observable.combineLatest(usernameIsNotEmpty, passwordIsNotEmpty) { userIsNotEmpty, passwordIsNotEmpty ->
            combineFormInputs(userIsNotEmpty, passwordIsNotEmpty)
        }.distinctUntilChanged()

        disposables.add(formValid.subscribe {
            formValidSubject.onNext(it)
        })

        // Results of sign-in requests, split below into success and failure streams
        val signInResponses = PublishSubject.create<Result<SignInResponse>>()

        // throttleFirst lets the first click through and drops the others inside the converted
        // 1000 ms window; flatMapSingle does not cancel earlier requests, so clicks spaced further
        // apart can have requests in flight together.
        val onSignInClick =
            loginClicks
                .throttleFirst(durationProvider.convert(1000L), TimeUnit.MILLISECONDS)
                .doOnNext {
                    signInStartedEvents.onNext(Unit)
                }
                .flatMapSingle {
                    authService.signIn(usernameSubject.value, passwordSubject.value)
                        .onErrorReturn {
                            // Turning a failure into Result.error keeps the outer chain from
                            // ending with an error, which would stop every later click from
                            // signing in.
                            Result.error(it)
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe {
                    signInResponses.onNext(it)
                }

        // Same throttle as sign-in; each passing click emits the language read at that moment.
        val getForgetPasswordUrl = forgotPasswordClicks
            .throttleFirst(durationProvider.convert(1000L), TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe {
                forgotPasswordLanguageSubject.onNext(languageProvider.language)
            }

        // Only non-error results with a 2xx response reach here, but storing needs code exactly
        // 200, a session token in the headers and a body; for example, a 204 passes the filter,
        // yields false and shows the generic dialog failure.
        val setUserLoginState = signInResponses
            .filter { !it.isError && it.response()?.isSuccessful == true }
            .flatMapSingle { apiResponse ->
                val response = apiResponse.response()
                if (response != null && response.code() == 200) {
                    val sessionToken =
                        SessionTokenInterceptor.extractSessionToken(apiResponse.response()?.headers())
                    val body = apiResponse.response()?.body()
                    if (body != null && sessionToken != null) {
                        // Success is reported only after the session data is stored, since map
                        // runs when the store Single completes.
                        return@flatMapSingle loginStateManager.storeSignInState(
                            UserAuthData(
                                username = usernameSubject.value.orEmpty(),
                                userId = body.userId,
                                authToken = body.accessToken,
                                expiresAt = body.expiresAt,
                                fandomSession = sessionToken
                            )
                        ).map { true }
                    }
                }
                return@flatMapSingle Single.fromCallable { false }
            }
            .observeOn(schedulerProvider.main())
            .subscribe {
                if (it) {
                    signInSuccessSubject.onNext(it)
                } else {
                    signInResultSubject.onNext(
                        DialogFailure(
                            signInErrorResponseParser.getGenericErrorMessage()
                        )
                    )
                }
            }


        // Error results and non-2xx responses go through the parser's transformer, which produces
        // the SignInFailure shown to the view.
        val signInErrorResponses = signInResponses
            .filter { it.isError || it.response()?.isSuccessful == false }
            .compose(signInErrorResponseParser.loginTransformer())
            .observeOn(schedulerProvider.main())
            .subscribe {
                signInResultSubject.onNext(it)
            }
        // Holding every subscription in one composite lets a single dispose call cancel them all
        // together.
        disposables.addAll(
            onSignInClick,
            getForgetPasswordUrl,
            setUserLoginState,
            signInErrorResponses
        )
    }

    private fun combineFormInputs(userIsNotEmpty: Boolean, passwordIsNotEmpty: Boolean): Boolean {
        return userIsNotEmpty && passwordIsNotEmpty
    }

    fun getFormValid(): Observable<Boolean> = formValidSubject

    /**
     * After this, the subjects still accept input but no chain built in init reacts to it.
     */
    fun dispose() {
        disposables.dispose()
    }

    fun getSignInStartedEvents(): Observable<Unit> = signInStartedEvents

    fun getForgotPasswordLanguage(): Observable<String> = forgotPasswordLanguageSubject

    fun getSignInSuccess(): Observable<Boolean> = signInSuccessSubject

    fun getSignInResultState(): Observable<SignInFailure> = signInResultSubject

    fun getLoginClicks(): Observer<Unit> = loginClicks

    fun getUsernameInput(): Observer<String> = usernameSubject

    fun getPasswordInput(): Observer<String> = passwordSubject

    fun getForgotPasswordClicks(): Observer<Unit> = forgotPasswordClicks
}
