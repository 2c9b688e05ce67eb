/*
 * Runs a social-network sign-up form as a set of RxJava streams. The view pushes username, email,
 * age, clicks, keyboard actions and activity results into the Observer-typed subjects, and reads
 * validation errors, button state, progress and close or error events from the Observable-typed
 * ones. init builds every pipeline once into one CompositeDisposable, so it must run before the
 * view feeds input; publish-subject events sent earlier are lost. A confirmed click fetches a
 * location, calls the sign-up request, and then either stores the sign-in state and emits a close
 * event, or sends the result through the error parser to one of three display streams. clear
 * disposes the pipelines.
 */
package com.midelin.app.login.social

import android.annotation.SuppressLint
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.api.LocationProvider
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.login.api.signup.SignUpBlockedResponse
import com.midelin.app.login.api.signup.SignUpErrorResponseParser
import com.midelin.app.login.api.signup.SignUpNoConnectionResponse
import com.midelin.app.login.api.signup.SignUpResponse
import com.midelin.app.login.api.signup.SignUpStandardErrorResponse
import com.midelin.app.login.http.UserInterceptor
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.login.validator.CorrectEmail
import com.midelin.app.login.validator.EmailResult
import com.midelin.app.login.validator.FieldValidator
import com.midelin.app.login.validator.UsernameAvailable
import com.midelin.app.login.validator.UsernameResult
import com.midelin.app.login.view.dto.HideProgress
import com.midelin.app.login.view.dto.ProgressDialogState
import com.midelin.app.login.view.dto.ShowProgress
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.nullToEmpty
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.adapter.rxjava2.Result

@SuppressLint("CheckResult")
class SocialSignUpPresenter @Inject constructor(private val socialRequestProvider: SocialRequestProvider,
                                                private val locationProvider: LocationProvider,
                                                private val fieldValidator: FieldValidator,
                                                private val loginStateManager: LoginStateManager,
                                                private val errorResponseParser: SignUpErrorResponseParser,
                                                private val schedulerProvider: SchedulerProvider,
                                                private val privacySettingsProvider: PrivacySettingsProvider) {
    private companion object {
        /**
         * Tags the connect intent in ConnectIntentData and is matched again in the activityResult
         * filter; both sides must use the same value or closeOnConnect never fires.
         */
        const val CONNECT_REQUEST_CODE = 20

        /**
         * Sent as the age of every sign-up request, whatever the age checkbox holds; the checkbox
         * only gates the done button.
         */
        const val REGISTRATION_AGE = "1970-01-01"
    }

    /**
     * Everything the view needs to start the connect screen: the request code to expect back, plus
     * the network and token passed to init.
     */
    data class ConnectIntentData(val requestCode: Int, val network: Network, val token: String)

    /**
     * Only results whose requestCode equals CONNECT_REQUEST_CODE and whose success is true close
     * the screen.
     */
    data class ActivityResult(val requestCode: Int, val success: Boolean)

    /**
     * Behavior subjects replay their latest value, so a view that subscribes after init still gets
     * the current field state; the done-action filter and the sign-up request also read them via
     * value.
     */
    private val emailVisibilitySubject = BehaviorSubject.create<Boolean>()
    private val emailSubject = BehaviorSubject.create<String>()
    private val emailErrorSubject: BehaviorSubject<EmailResult> = BehaviorSubject.create()
    private val usernameSubject = BehaviorSubject.create<String>()
    private val usernameErrorSubject: BehaviorSubject<UsernameResult> = BehaviorSubject.create()
    private val suggestedUsernameSubject = BehaviorSubject.create<String>()
    private val ageSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    private val ageVisibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val buttonStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Publish subjects carry one-off events and replay nothing, so a view that subscribes late
     * misses events already sent.
     */
    private val doneButtonClickSubject = PublishSubject.create<Unit>()
    private val doneActionSubject = PublishSubject.create<Int>()
    private val connectButtonClickSubject = PublishSubject.create<Unit>()
    private val openConnectSubject = PublishSubject.create<ConnectIntentData>()
    private val activityResultSubject: PublishSubject<ActivityResult> = PublishSubject.create()
    private val progressStateSubject: PublishSubject<ProgressDialogState> = PublishSubject.create()
    private val closeOnSuccessSubject = PublishSubject.create<Unit>()
    private val closeOnConnectSubject = PublishSubject.create<Unit>()
    private val displayErrorSubject = PublishSubject.create<String>()
    private val displayNoConnectionSubject = PublishSubject.create<String>()
    private val displayUserBlockedSubject = PublishSubject.create<SignUpBlockedResponse>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Seeds the field subjects from the social profile and then wires all pipelines; network and
     * token are captured here and reused by every later sign-up and connect event.
     */
    fun init(network: Network, name: String?, email: String?, token: String) {
        // A null name leaves the username empty, so no username validation runs and the done
        // button stays disabled until the user types one.
        name?.let {
            suggestedUsernameSubject.onNext(it)
            usernameSubject.onNext(it)
        }

        // True when the profile supplied no email, so the email field is shown only then; a
        // supplied email is still pushed below and validated like a typed one.
        val emailIsValid = email.isNullOrEmpty()
        emailVisibilitySubject.onNext(emailIsValid)
        email?.let { emailSubject.onNext(it) }

        // When false, the age field is hidden and its value is forced to true, so the age input of
        // the button check always passes.
        val ageRequiredForProfile = privacySettingsProvider.privacySettings.socialsRequireAgeValidation
        ageVisibilitySubject.onNext(ageRequiredForProfile)

        if (!ageRequiredForProfile) {
            // fake valid age option if not required
            ageSubject.onNext(true)
        }
        // Local subjects that link the pipelines inside this init call; the view cannot reach
        // them.
        val usernameValidationResultSubject = BehaviorSubject.create<UsernameResult>()
        val emailValidationResultSubject = BehaviorSubject.create<EmailResult>()
        val userAuthDataSubject = PublishSubject.create<UserAuthData>()
        val signUpResponseSubject = PublishSubject.create<Result<SignUpResponse>>()

        // Order matters for the reset streams. Every emailSubject value resets the error to
        // CorrectEmail, and the real result only replaces it after 800 ms without a new result.
        // For example, typing "a", "ab", "ab@" in quick bursts shows no error until the last
        // validation has been quiet for 800 ms.
        compositeDisposable.addAll(
                emailSubject
                        .flatMapSingle {
                            // Validation runs on the io scheduler and its result comes back on
                            // main. The raw result feeds the button state at once, and only the
                            // shown error is debounced.
                            fieldValidator.validateEmail(it)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.main())
                        }
                        .subscribe { emailValidationResultSubject.onNext(it) },

                emailValidationResultSubject // validate email!
                        .debounce(800, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                        .observeOn(schedulerProvider.main())
                        .subscribe { emailErrorSubject.onNext(it) },

                emailSubject //reset error if user edit email
                        .map { CorrectEmail }
                        .subscribe { emailErrorSubject.onNext(it) },

                usernameSubject //reset done button
                        .map { false }
                        .subscribe { buttonStateSubject.onNext(it) },

                usernameSubject //reset error if user edit username
                        .map { UsernameAvailable(it) }
                        .subscribe { usernameErrorSubject.onNext(it) },

                usernameSubject
                        .debounce(300, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                        .filter { it.isNotEmpty() }
                        .flatMapSingle {
                            // Empty names are filtered out before this call, and only a name
                            // unchanged for 300 ms is checked. Every edit first sets the button to
                            // false and the error to UsernameAvailable, and this result then
                            // overrides both.
                            fieldValidator.validateUsername(it)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.main())
                        }
                        .subscribe { usernameValidationResultSubject.onNext(it) },

                usernameValidationResultSubject //validate username
                        .subscribe { usernameErrorSubject.onNext(it) },

                Observable.combineLatest( // set if button is enabled
                        usernameValidationResultSubject.map { it is UsernameAvailable },
                        emailValidationResultSubject.map { it is CorrectEmail },
                        ageSubject.map { it },
                        Function3<Boolean, Boolean, Boolean, Boolean> { usernameIsValid, emailIsValid, ageIsValid -> usernameIsValid && emailIsValid && ageIsValid })
                        .subscribe { buttonStateSubject.onNext(it) },

                doneActionSubject
                        // the keyboard done action counts as a button click only while the button is enabled
                        .filter { buttonStateSubject.value == true }
                        .map {}
                        .subscribe { doneButtonClickSubject.onNext(it) },

                doneButtonClickSubject
                        .throttleFirst(1, TimeUnit.SECONDS, schedulerProvider.computation())
                        .doOnNext { progressStateSubject.onNext(ShowProgress) }
                        .flatMapSingle { locationProvider.location }
                        .flatMapSingle {
                            // errors are turned into a Result error, so the stream keeps running
                            socialRequestProvider.signUp(
                                    network = network,
                                    name = usernameSubject.value.nullToEmpty(),
                                    email = emailSubject.value.nullToEmpty(),
                                    age = REGISTRATION_AGE,
                                    token = token,
                                    location = it)
                                    .onErrorReturn { Result.error(it) }
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe {
                            // The headers and body are null when the request failed without a
                            // response. A missing body or a missing session cookie counts as
                            // failure, just like isError.
                            val headers = it.response()?.headers()
                            val fandomCookie = UserInterceptor.getFandomSessionCookie(headers)
                            val response = it.response()?.body()
                            // Any failing case goes to the parser stream, which is the path that
                            // hides the progress dialog; the success path leaves it shown and
                            // emits a close instead.
                            if (it.isError || response == null || fandomCookie == null) {
                                signUpResponseSubject.onNext(it)
                            } else {
                                // The username comes from the current subject value, not from the
                                // request arguments, so it matches what was sent only if the user
                                // made no edits during the request.
                                val auth = UserAuthData(
                                        username = usernameSubject.value.nullToEmpty(),
                                        userId = response.userId,
                                        accessToken = response.accessToken,
                                        expiresAt = response.expiresAt,
                                        fandomSessionCookie = fandomCookie)
                                // Storing the state happens on io, and closeOnSuccess fires only
                                // after storeSignInState's Single succeeds.
                                userAuthDataSubject.onNext(auth)
                            }
                        },

                userAuthDataSubject
                        .flatMapSingle { loginStateManager.storeSignInState(it) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe { closeOnSuccessSubject.onNext(Unit) },

                signUpResponseSubject
                        .compose(errorResponseParser.parse())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe { irresponse ->
                            progressStateSubject.onNext(HideProgress)
                            // A parsed response that matches none of these three types only hides
                            // the progress dialog and shows no message.
                            when (irresponse) {
                                is SignUpStandardErrorResponse -> {
                                    // mapError turns the parsed error into the text shown to the
                                    // user; the no-connection case uses the same mapping but its
                                    // own display stream.
                                    val mappedResponseText = errorResponseParser.mapError(irresponse)
                                    displayErrorSubject.onNext(mappedResponseText)
                                }

                                is SignUpBlockedResponse -> {
                                    // The blocked response goes to the view as it is, so the
                                    // dialog can use its fields rather than a mapped string.
                                    displayUserBlockedSubject.onNext(irresponse)
                                }

                                is SignUpNoConnectionResponse -> {
                                    val noConnectionText = errorResponseParser.mapError(irresponse)
                                    displayNoConnectionSubject.onNext(noConnectionText)
                                }
                            }
                        },


                connectButtonClickSubject
                        .subscribe { openConnectSubject.onNext(ConnectIntentData(CONNECT_REQUEST_CODE, network, token)) },

                activityResultSubject
                        .filter { it.requestCode == CONNECT_REQUEST_CODE && it.success }
                        .map {}
                        .subscribe { closeOnConnectSubject.onNext(it) }
        )
    }

    /**
     * Exposing each subject as Observable or Observer limits the view to reading outputs or
     * feeding inputs.
     */
    fun emailVisibilityObservable(): Observable<Boolean> = emailVisibilitySubject
    /**
     * Emits only the name given to init, never the user's edits, so the view can prefill the field
     * without echoing its own typing back.
     */
    fun usernameObservable(): Observable<String> = suggestedUsernameSubject
    fun usernameObserver(): Observer<String> = usernameSubject
    fun usernameErrorObservable(): Observable<UsernameResult> = usernameErrorSubject

    fun emailObserver(): Observer<String> = emailSubject
    fun emailErrorObservable(): Observable<EmailResult> = emailErrorSubject

    fun ageObserver(): Observer<Boolean> = ageSubject
    fun ageVisibilityObservable(): Observable<Boolean> = ageVisibilitySubject

    fun buttonStateObservable(): Observable<Boolean> = buttonStateSubject
    /**
     * Clicks go through a one-second throttleFirst. A second click 0.4 s after the first is
     * dropped, while one 1.2 s after it starts another request.
     */
    fun doneButtonClickObserver(): Observer<Unit> = doneButtonClickSubject

    fun connectButtonClickObserver(): Observer<Unit> = connectButtonClickSubject
    fun openConnectObservable(): Observable<ConnectIntentData> = openConnectSubject

    fun activityResultObserver(): Observer<ActivityResult> = activityResultSubject

    fun progressStateObservable(): Observable<ProgressDialogState> = progressStateSubject
    fun closeOnSuccessObservable(): Observable<Unit> = closeOnSuccessSubject
    fun closeOnConnectObservable(): Observable<Unit> = closeOnConnectSubject

    fun displayErrorObservable(): Observable<String> = displayErrorSubject
    fun displayNoConnectionObservable(): Observable<String> = displayNoConnectionSubject
    fun displayUserBlockedDialogObservable(): Observable<SignUpBlockedResponse> = displayUserBlockedSubject

    /**
     * The Int value is ignored; any done action counts as a click only while the button state
     * holds true.
     */
    fun doneActionObserver(): Observer<Int> = doneActionSubject

    /**
     * clear, unlike dispose, leaves the container usable, so a later init can add new pipelines to
     * it.
     */
    fun clear() = compositeDisposable.clear()
}
