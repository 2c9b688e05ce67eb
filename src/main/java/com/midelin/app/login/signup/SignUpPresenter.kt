/*
 * Runs a four-step sign-up form (email, username, password, age) by wiring RxJava subjects in the
 * constructor. The view pushes input, back presses and button clicks into the exposed observers,
 * and it renders button state, the current step, field errors, progress and outcomes from the
 * exposed observables. Each input change is validated, and the result drives both the error
 * display and the shared button-enabled state. A click either moves to the next step or, on the
 * age step, fetches the location, builds the request, submits it and routes the result by type.
 * Every subscription is created once in init and held until clear().
 */
package com.midelin.app.login.signup

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.api.LocationProvider
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.login.api.signup.SignUpRequestProvider
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.login.signup.FieldType.AGE
import com.midelin.app.login.signup.FieldType.EMAIL
import com.midelin.app.login.signup.FieldType.PASSWORD
import com.midelin.app.login.signup.FieldType.USERNAME
import com.midelin.app.login.social.LocaleHelper
import com.midelin.app.login.validator.CorrectEmail
import com.midelin.app.login.validator.CorrectPassword
import com.midelin.app.login.validator.EmailResult
import com.midelin.app.login.validator.ErrorPassword
import com.midelin.app.login.validator.FieldValidator
import com.midelin.app.login.validator.PasswordResult
import com.midelin.app.login.validator.UsernameAvailable
import com.midelin.app.login.validator.UsernameError
import com.midelin.app.login.validator.UsernameResult
import com.midelin.app.login.view.dto.HideProgress
import com.midelin.app.login.view.dto.ProgressDialogState
import com.midelin.app.login.view.dto.ShowProgress
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.nullToEmpty

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * The constructor dependencies are not stored as properties; they are only captured by the lambdas
 * subscribed in init.
 */
class SignUpPresenter(
    signUpRequestProvider: SignUpRequestProvider,
    locationProvider: LocationProvider,
    localeHelper: LocaleHelper,
    fieldValidator: FieldValidator,
    schedulerProvider: SchedulerProvider,
    loginStateManager: LoginStateManager,
    privacySettingsProvider: PrivacySettingsProvider,
) {

    /**
     * Forward step transitions. AGE has no successor, so a click on AGE submits instead. Back
     * press looks the map up in reverse: from PASSWORD it finds the entry whose value is PASSWORD,
     * so it returns to USERNAME.
     */
    private val order = mapOf(
        EMAIL to USERNAME,
        USERNAME to PASSWORD,
        PASSWORD to AGE
    )

    /**
     * BehaviorSubjects keep the latest typed value, so the submit and re-validation steps can read
     * .value synchronously. nullToEmpty covers a field that has never emitted.
     */
    private val emailSubject = BehaviorSubject.create<String>()
    private val usernameSubject = BehaviorSubject.create<String>()
    private val passwordSubject = BehaviorSubject.create<String>()
    private val ageSubject = BehaviorSubject.create<Boolean>()

    /**
     * Field errors are published as events rather than held state, so the view sees only results
     * emitted after it subscribes.
     */
    private val usernameErrorSubject = PublishSubject.create<UsernameResult>()
    private val passwordErrorSubject = PublishSubject.create<PasswordResult>()
    private val emailErrorSubject = PublishSubject.create<EmailResult>()

    /**
     * The current step. Many pipelines read it synchronously, and it falls back to EMAIL where a
     * value is needed.
     */
    private val fieldTypeSubject = BehaviorSubject.createDefault(EMAIL)

    private val closeSubject = PublishSubject.create<Unit>()

    /**
     * The Int payload is discarded; the action is forwarded as a click only while the button is
     * enabled.
     */
    private val nextActionSubject = PublishSubject.create<Int>()
    private val backPressSubject = PublishSubject.create<Unit>()
    private val buttonClickSubject = PublishSubject.create<Unit>()

    /**
     * Starts disabled. Several pipelines below write this subject, and the view sees whichever
     * write came last.
     */
    private val buttonStateSubject = BehaviorSubject.createDefault(false)
    /**
     * The default 16 is replaced in init by the privacy settings' minimal age.
     */
    private val requiredAgeSubject = BehaviorSubject.createDefault(16)

    private val progressSubject = PublishSubject.create<ProgressDialogState>()
    private val errorSubject = PublishSubject.create<String>()
    private val noConnectionMessageSubject = PublishSubject.create<SignUpNoConnectionError>()
    private val blockedErrorSubject = PublishSubject.create<SignUpBlocked>()
    private val loginSuccessfulSubject = PublishSubject.create<Boolean>()
    private val actionCompletedSubject = PublishSubject.create<FieldType>()

    private val compositeDisposable = CompositeDisposable()

    init {
        // Navigation: back on EMAIL closes the screen. On any later step it returns to the
        // previous one and re-enables the button, because that earlier step was already accepted.
        // first() cannot fail here, because EMAIL, the only step with no predecessor, is filtered
        // out.
        compositeDisposable.addAll(
            backPressSubject
                .filter { fieldTypeSubject.value == EMAIL }
                .subscribe { closeSubject.onNext(it) },
            // Going back moves to the field that precedes the current one
            backPressSubject
                .filter { fieldTypeSubject.value != EMAIL }
                .map { fieldTypeSubject.value }
                .map { value -> order.filterValues { it == value }.entries.first().key }
                .doOnNext { buttonStateSubject.onNext(true) }
                .subscribe { fieldTypeSubject.onNext(it) },
            nextActionSubject
                .filter { buttonStateSubject.value == true }
                .map { }
                .subscribe { buttonClickSubject.onNext(it) }
        )

        // Local subjects that split the sign-up result by outcome, so each outcome has its own
        // handling chain.
        val signUpSuccessfulSubject = PublishSubject.create<SignUpSuccess>()
        val signUpBlockedSubject = PublishSubject.create<SignUpBlocked>()
        val signUpErrorSubject = PublishSubject.create<SignUpError>()

        // Carries debounced remote username checks to both the button state and the error display.
        val usernameResultSubject = PublishSubject.create<UsernameResult>()

        // Called synchronously during construction.
        requiredAgeSubject.onNext(
            privacySettingsProvider.getPrivacySettings().minimalAge
        )

        // Every click reports the current step first. The remaining chains then either submit
        // (AGE) or advance.
        compositeDisposable.addAll(
            buttonClickSubject
                .map { fieldTypeSubject.value ?: EMAIL }
                .subscribe { actionCompletedSubject.onNext(it) },

            // The last field submits the registration
            buttonClickSubject
                .filter { fieldTypeSubject.value == AGE }
                .doOnNext { progressSubject.onNext(ShowProgress) }
                .flatMapSingle {
                    // The location is fetched on the io scheduler. It only decides the marketing
                    // opt-in flag.
                    locationProvider.location
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .map { location ->

                    val isMarketingAllowed = localeHelper.isMarketingAllowed(location)

                    // Built from the latest field values. The birth date and id are fixed
                    // constants, and the age step contributes only a boolean, which is not sent.
                    SignUpData(
                        username = usernameSubject.value.nullToEmpty(),
                        password = passwordSubject.value.nullToEmpty(),
                        email = emailSubject.value.nullToEmpty(),
                        dateOfBirth = REGISTRATION_AGE,
                        countryCode = localeHelper.getCountryCode(),
                        wikiaId = REGISTRATION_WIKIA_ID,
                        marketingOptIn = if (isMarketingAllowed) "1" else "0"
                    )
                }
                .flatMapSingle {
                    // The request runs on io. Its result is then dispatched by subtype to the
                    // outcome subjects.
                    signUpRequestProvider.signUp(it)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .doOnNext { result ->
                    when (result) {
                        is SignUpSuccess -> signUpSuccessfulSubject.onNext(result)
                        is SignUpBlocked -> signUpBlockedSubject.onNext(result)
                        is SignUpError -> signUpErrorSubject.onNext(result)
                        is SignUpNoConnectionError -> noConnectionMessageSubject.onNext(result)
                    }
                }
                .subscribe(),

            signUpSuccessfulSubject
                .flatMapSingle {
                    // The sign-in state is stored before reporting success. Each successful
                    // sign-up maps to true, hides the progress dialog and emits login success on
                    // main.
                    loginStateManager.storeSignInState(
                        UserAuthData(
                            it.username,
                            it.userId,
                            it.accessToken,
                            it.expiresAt,
                            it.fandomSession,
                        )
                    )
                }
                .map { true }
                .doOnNext { progressSubject.onNext(HideProgress) }
                .observeOn(schedulerProvider.main())
                .subscribe {
                    loginSuccessfulSubject.onNext(it)
                },

            signUpErrorSubject
                .filter { it.fieldType == USERNAME }
                .doOnNext { result ->
                    progressSubject.onNext(HideProgress)
                    // Returns the user to the username step with the button disabled. The server
                    // message is shown together with the username that was submitted.
                    fieldTypeSubject.onNext(USERNAME)
                    buttonStateSubject.onNext(false)
                    usernameErrorSubject.onNext(
                        UsernameError(
                            usernameSubject.value.nullToEmpty(),
                            result.errorMessage
                        )
                    )
                }
                .observeOn(schedulerProvider.main())
                .subscribe(),

            signUpErrorSubject
                .filter { it.fieldType == PASSWORD }
                .doOnNext { result ->
                    progressSubject.onNext(HideProgress)
                    // The ErrorPassword emitted here also passes through the passwordErrorSubject
                    // chain below, which sets the button state from it.
                    fieldTypeSubject.onNext(PASSWORD)
                    passwordErrorSubject.onNext(ErrorPassword(result.errorMessage))
                }
                .observeOn(schedulerProvider.main())
                .subscribe(),

            signUpErrorSubject
                .filter { it.fieldType != PASSWORD && it.fieldType != USERNAME }
                .map { it.errorMessage }
                .doOnNext { progressSubject.onNext(HideProgress) }
                .observeOn(schedulerProvider.main())
                .subscribe {
                    // Covers every other field type, including EMAIL, AGE and null, as a plain
                    // message.
                    errorSubject.onNext(it)
                },

            noConnectionMessageSubject.subscribe {
                // This only hides progress; the view receives the same event directly through
                // showNoConnectionMessageObservable.
                progressSubject.onNext(HideProgress)
            },

            signUpBlockedSubject
                .observeOn(schedulerProvider.main())
                .doOnNext {
                    // Progress is hidden before the blocked event is forwarded, on main.
                    progressSubject.onNext(HideProgress)
                }
                .subscribe {
                    blockedErrorSubject.onNext(it)
                },

            // Advance to the next field and re-emit its value to refresh validation
            buttonClickSubject
                .filter { fieldTypeSubject.value != AGE }
                .map { fieldTypeSubject.value ?: EMAIL }
                .map { order[it] ?: EMAIL }
                .doOnNext {
                    // Re-emits the target step's latest value before the step changes, so that
                    // step's validation chains rerun and reset the button. For example, clicking
                    // on EMAIL targets USERNAME. The username re-emit first disables the button,
                    // and the debounced check enables it again only if the name is available.
                    when (it) {
                        EMAIL -> emailSubject.onNext(emailSubject.value.nullToEmpty())
                        USERNAME -> usernameSubject.onNext(usernameSubject.value.nullToEmpty())
                        PASSWORD -> passwordSubject.onNext(passwordSubject.value.nullToEmpty())
                        // An unchecked age box counts as false, which keeps the button disabled.
                        AGE -> ageSubject.onNext(ageSubject.value ?: false)
                    }
                }
                .subscribe {
                    fieldTypeSubject.onNext(it)
                },

            emailSubject
                .debounce(800, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .flatMapSingle {
                    // Waits for 800 ms without input before validating, so the error message only
                    // appears once typing pauses.
                    fieldValidator.validateEmail(it)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe {
                    emailErrorSubject.onNext(it)
                },

            emailSubject
                .flatMapSingle {
                    // Validates without debounce, so the button tracks validity on every keystroke
                    // while the message waits.
                    fieldValidator.validateEmail(it)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .map { it is CorrectEmail }
                .subscribe {
                    buttonStateSubject.onNext(it)
                },

            emailSubject
                .map { CorrectEmail }
                .subscribe {
                    // Each keystroke immediately clears any shown email error until the debounced
                    // result arrives.
                    emailErrorSubject.onNext(it)
                },

            usernameSubject
                .map { false }
                .subscribe {
                    // Any username change disables the button until a remote check for the new
                    // value returns.
                    buttonStateSubject.onNext(it)
                },

            usernameSubject
                .map { UsernameAvailable(it) }
                .subscribe {
                    // Clears the username error optimistically on each change.
                    usernameErrorSubject.onNext(it)
                },

            usernameSubject
                .debounce(300, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .filter { it.length > 0 }
                .flatMapSingle {
                    // Runs only after 300 ms without input. Empty names are never checked, so an
                    // empty username keeps the button disabled.
                    fieldValidator.validateUsername(it)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe {
                    usernameResultSubject.onNext(it)
                },

            usernameResultSubject
                .map {
                    // Only an available username enables the button.
                    when (it) {
                        is UsernameError -> false
                        is UsernameAvailable -> true
                    }
                }
                .subscribe {
                    buttonStateSubject.onNext(it)
                },

            usernameResultSubject.subscribe {
                usernameErrorSubject.onNext(it)
            },

            passwordSubject
                .map { it.toString() }
                .flatMapSingle {
                    // Checked on every change without debounce, against the current username.
                    fieldValidator.validatePassword(it, usernameSubject.value.nullToEmpty())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe {
                    passwordErrorSubject.onNext(it)
                },

            passwordErrorSubject
                .map { it is CorrectPassword }
                .subscribe {
                    // Server-side password errors also flow through here, so both local and server
                    // results set the button.
                    buttonStateSubject.onNext(it)
                },

            ageSubject.subscribe {
                // The age checkbox value directly enables or disables the button.
                buttonStateSubject.onNext(it)
            }
        )
    }


    /**
     * The subjects are exposed as Observers so the view can push raw input into the pipelines.
     */
    fun emailObserver(): Observer<String> = emailSubject
    fun usernameObserver(): Observer<String> = usernameSubject
    fun passwordObserver(): Observer<String> = passwordSubject
    fun ageObserver(): Observer<Boolean> = ageSubject

    fun buttonStateObservable(): Observable<Boolean> = buttonStateSubject

    fun fieldTypeObservable(): Observable<FieldType> = fieldTypeSubject

    fun closeObservable(): Observable<Unit> = closeSubject

    fun backPressObserver(): Observer<Unit> = backPressSubject

    fun buttonClickObserver(): Observer<Unit> = buttonClickSubject

    /**
     * Emits the minimal age read from the privacy settings.
     */
    fun requiredAgeSubject(): Observable<Int> = requiredAgeSubject

    fun usernameErrorObservable(): Observable<UsernameResult> = usernameErrorSubject

    fun passwordErrorObservable(): Observable<PasswordResult> = passwordErrorSubject

    fun emailErrorObservable(): Observable<EmailResult> = emailErrorSubject

    fun loginSuccessfulObservable(): Observable<Boolean> = loginSuccessfulSubject

    fun errorObservable(): Observable<String> = errorSubject

    fun showNoConnectionMessageObservable(): Observable<SignUpNoConnectionError> = noConnectionMessageSubject

    fun blockedErrorObservable(): Observable<SignUpBlocked> = blockedErrorSubject

    fun progressDialogState(): Observable<ProgressDialogState> = progressSubject

    /**
     * Keyboard actions are ignored while the button is disabled.
     */
    fun nextActionObserver(): Observer<Int> = nextActionSubject

    /**
     * Emits the step on every click, including the submitting AGE click.
     */
    fun actionCompletedObservable(): Observable<FieldType> = actionCompletedSubject

    /**
     * Disposes every subscription made in init. They are never recreated, so after this call the
     * presenter stops reacting to input.
     */
    fun clear() = compositeDisposable.clear()

    companion object {
        // Sent as dateOfBirth for every registration.
        private const val REGISTRATION_AGE = "1970-01-01"
        private const val REGISTRATION_WIKIA_ID = "177"
    }
}
