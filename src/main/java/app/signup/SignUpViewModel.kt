/*
 * Drives a stepped sign-up form through Rx subjects. The activity pushes field text, the age
 * checkbox, keyboard actions and back presses into the Observer members, and reads step changes,
 * per-field results, button state and the sign-up outcome from the Observable members. All routing
 * is wired once in init. Step moves read and set the current step in fieldType, either along the
 * order map or, after a server refusal, in showError. Every field's validation writes one shared
 * button-state subject, so the latest result decides whether the step may advance. Registration
 * fetches the location, builds SignUpData from the latest field values, and stores the session on
 * success.
 */
package app.signup

import app.session.UserSessionRepository
import app.signup2.SignUpService
import app.status.IdleStatus
import app.status.LoadingStatus
import app.status.Status
import auth.LocationRepository
import auth.PrivacyStore
import auth.core.CountryChecker
import auth.validation.CredentialsValidationRules
import auth.validation.EmailValidation
import auth.validation.PasswordError
import auth.validation.PasswordValidation
import auth.validation.UsernameAvailableResult
import auth.validation.UsernameError
import auth.validation.UsernameValidation
import auth.validation.ValidEmail
import auth.validation.ValidPassword
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.signup.FieldType
import com.midelin.authorization.data.signup.FieldType.AGE
import com.midelin.authorization.data.signup.FieldType.EMAIL
import com.midelin.authorization.data.signup.FieldType.PASSWORD
import com.midelin.authorization.data.signup.FieldType.USERNAME
import com.midelin.authorization.data.signup.SignUpBlocked
import com.midelin.authorization.data.signup.SignUpData
import com.midelin.authorization.data.signup.SignUpError
import com.midelin.authorization.data.signup.SignUpNoConnectionError
import com.midelin.authorization.data.signup.SignUpResult
import com.midelin.authorization.data.signup.SignUpSuccess
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The four-step sign-up form of SignUpActivity (e-mail, username, password, age): validates each
 * field as it is typed (the username by the server), moves between the steps, and on the last
 * one registers the account and stores the session. Each member is named as the activity reads it.
 */
class SignUpViewModel(
    signUpService: SignUpService,
    locationRepository: LocationRepository,
    countryChecker: CountryChecker,
    fieldValidator: CredentialsValidationRules,
    schedulerProvider: SchedulerProvider,
    userSessionRepository: UserSessionRepository,
    privacyStore: PrivacyStore,
) {

    /**
     * Forward order of the steps; a back press goes to the step this map leads from.
     */
    private val order = mapOf(
        EMAIL to USERNAME,
        USERNAME to PASSWORD,
        PASSWORD to AGE
    )

    /**
     * Each BehaviorSubject keeps the latest value of its field, which step replays and the
     * SignUpData build read through value. Before anything is typed, value is null, and those
     * reads fall back to an empty string or false.
     */
    private val email = BehaviorSubject.create<String>()
    private val username = BehaviorSubject.create<String>()
    private val password = BehaviorSubject.create<String>()
    private val age = BehaviorSubject.create<Boolean>()
    /**
     * The current step, starting at EMAIL. Back presses and button clicks read it to choose the
     * next step, and showError can set it directly.
     */
    private val fieldType = BehaviorSubject.createDefault(EMAIL)
    /**
     * Whether the current step may advance. It starts false, so the keyboard action key is ignored
     * until a validation sets it true.
     */
    private val buttonState = BehaviorSubject.createDefault(false)
    /**
     * The minimal age is read once from the privacy settings when the view model is built, and
     * nothing here emits a new value afterwards.
     */
    private val requiredAge = BehaviorSubject.createDefault(privacyStore.getSettings().minimalAge)

    /**
     * These PublishSubjects carry one-shot events and results, so a subscriber that arrives late
     * misses earlier emissions.
     */
    private val usernameResult = PublishSubject.create<UsernameValidation>()
    private val passwordResult = PublishSubject.create<PasswordValidation>()
    private val emailResult = PublishSubject.create<EmailValidation>()
    private val close = PublishSubject.create<Unit>()
    private val nextAction = PublishSubject.create<Int>()
    private val backPress = PublishSubject.create<Unit>()
    private val buttonClick = PublishSubject.create<Unit>()
    private val progress = PublishSubject.create<Status>()
    private val message = PublishSubject.create<String>()
    private val noConnection = PublishSubject.create<SignUpNoConnectionError>()
    private val blocked = PublishSubject.create<SignUpBlocked>()
    /**
     * Emits true only after the session from a SignUpSuccess has been stored. The activity reads
     * it as submitEnabled.
     */
    private val signedUp = PublishSubject.create<Boolean>()
    /**
     * Emits the step whose button was clicked. A click on AGE starts registration. The activity
     * reads it as focusedField.
     */
    private val actionCompleted = PublishSubject.create<FieldType>()

    private val disposables = CompositeDisposable()

    /**
     * Each getter hands out the subject itself, typed as Observable, so the activity can only
     * subscribe to it.
     */
    val fieldTypeSubject: Observable<FieldType> get() = fieldType
    /**
     * This reads the shared button state, which every field writes, not the age checkbox alone.
     */
    val ageConfirmed: Observable<Boolean> get() = buttonState
    val minAgeSubject: Observable<Int> get() = requiredAge
    val closeSubject: Observable<Unit> get() = close
    val usernameResultSubject: Observable<UsernameValidation> get() = usernameResult
    val passwordResultSubject: Observable<PasswordValidation> get() = passwordResult
    val emailResultSubject: Observable<EmailValidation> get() = emailResult
    val submitEnabled: Observable<Boolean> get() = signedUp
    val messageSubject: Observable<String> get() = message
    val noConnectionErrors: Observable<SignUpNoConnectionError> get() = noConnection
    val errorSubject: Observable<Status> get() = progress
    val blockedSubject: Observable<SignUpBlocked> get() = blocked
    val focusedField: Observable<FieldType> get() = actionCompleted

    /**
     * Write side of the form. submitSubject takes keyboard action ids, resetSubject acts as a
     * button click, and submitClicks feeds the back-press stream.
     */
    val emailSubject: Observer<String> get() = email
    val usernameSubject: Observer<String> get() = username
    val passwordSubject: Observer<String> get() = password
    val ageSubject: Observer<Boolean> get() = age
    val submitSubject: Observer<Int> get() = nextAction
    val resetSubject: Observer<Unit> get() = buttonClick
    val submitClicks: Observer<Unit> get() = backPress

    init {
        // Carries each sign-up answer to two branches, one for success and one for every other
        // result.
        val results = PublishSubject.create<SignUpResult>()
        // Carries only server answers whose username still equals the latest typed text, so a slow
        // answer for older text is dropped.
        val usernameValidated = PublishSubject.create<UsernameValidation>()

        // Every chain is added to disposables, so dispose ends them all together.
        disposables.addAll(
            // Back on the first step closes the form; on the others it goes one step back.
            backPress.filter { fieldType.value == EMAIL }.subscribe(close::onNext),
            backPress.filter { fieldType.value != EMAIL }
                .map { order.filterValues { it == fieldType.value }.keys.first() }
                .doOnNext { buttonState.onNext(true) }
                .subscribe(fieldType::onNext),
            // The keyboard's action key counts as a click only while the step is valid.
            nextAction.filter { buttonState.value == true }.map { }.subscribe(buttonClick::onNext),

            buttonClick.map { fieldType.value ?: EMAIL }.subscribe(actionCompleted::onNext),
            buttonClick.filter { fieldType.value != AGE }
                .map { order[fieldType.value ?: EMAIL] ?: EMAIL }
                .doOnNext { next ->
                    // Replays the next step's value, so its validation sets the button anew.
                    when (next) {
                        // Example: a click on USERNAME moves to PASSWORD and re-emits the stored
                        // password. That value's validation then sets the button for the new step.
                        // An untouched field replays an empty string.
                        EMAIL -> email.onNext(email.value.orEmpty())
                        USERNAME -> username.onNext(username.value.orEmpty())
                        PASSWORD -> password.onNext(password.value.orEmpty())
                        // An age checkbox that was never touched replays false, so the last step
                        // opens with its button off.
                        AGE -> age.onNext(age.value ?: false)
                    }
                }
                .subscribe(fieldType::onNext),

            // The last step registers the account.
            actionCompleted.filter { it == AGE }
                .doOnNext { progress.onNext(LoadingStatus) }
                .flatMapSingle {
                    // The location is fetched on the io scheduler and observed on main. Its only
                    // use is choosing marketingAllowed when SignUpData is built.
                    locationRepository.fetchLocation()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .map { location ->
                    SignUpData(
                        username = username.value.orEmpty(),
                        password = password.value.orEmpty(),
                        email = email.value.orEmpty(),
                        birthdate = REGISTRATION_BIRTHDATE,
                        langCode = countryChecker.currentCountry(),
                        registrationWikiaId = REGISTRATION_WIKIA_ID,
                        marketingAllowed = if (countryChecker.isUsLocation(location)) "1" else "0"
                    )
                }
                .flatMapSingle {
                    // The sign-up call runs on io. Whatever SignUpResult it returns goes to
                    // results. An error signalled by this Single ends the registration chain, as
                    // in any Rx stream.
                    signUpService.signUp(it)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe(results::onNext),

            results.ofType(SignUpSuccess::class.java)
                .flatMapSingle {
                    // Copies the success fields into UserAuthData, with accessToken becoming
                    // authToken, and stores them on io before the view is told.
                    userSessionRepository.storeSignInState(
                        UserAuthData(
                            username = it.username,
                            userId = it.userId,
                            authToken = it.accessToken,
                            expiresAt = it.expiresAt,
                            fandomSession = it.fandomSession
                        )
                    )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe {
                    // Progress returns to idle before signedUp fires, so the loading state is
                    // already cleared when the activity reacts to the finished sign-up.
                    progress.onNext(IdleStatus)
                    signedUp.onNext(true)
                },
            results.filter { it !is SignUpSuccess }
                .subscribe { result ->
                    progress.onNext(IdleStatus)
                    // Every non-success result resets the progress first. Result types not listed
                    // here are then ignored.
                    when (result) {
                        is SignUpBlocked -> blocked.onNext(result)
                        is SignUpNoConnectionError -> noConnection.onNext(result)
                        is SignUpError -> showError(result)
                        else -> Unit
                    }
                },

            // E-mail: valid as soon as it is well formed; the message shows once typing pauses.
            email.map { ValidEmail }.subscribe(emailResult::onNext),
            email.debounce(800, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .flatMapSingle { fieldValidator.validateEmail(it) }
                .observeOn(schedulerProvider.main())
                .subscribe(emailResult::onNext),
            email.flatMapSingle { fieldValidator.validateEmail(it) }
                .map { it is ValidEmail }
                .observeOn(schedulerProvider.main())
                .subscribe(buttonState::onNext),

            // Username: blocked until the server has answered for the latest text.
            username.map { false }.subscribe(buttonState::onNext),
            username.map { UsernameAvailableResult(it) }.subscribe(usernameResult::onNext),
            username.debounce(300, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .filter { it.isNotEmpty() }
                .flatMapSingle { name -> fieldValidator.validateUsername(name).map { name to it } }
                .observeOn(schedulerProvider.main())
                .filter { it.first == username.value }
                .map { it.second }
                .subscribe(usernameValidated::onNext),
            usernameValidated.map { it is UsernameAvailableResult }.subscribe(buttonState::onNext),
            usernameValidated.subscribe(usernameResult::onNext),

            password.flatMapSingle { fieldValidator.validatePassword(it, username.value.orEmpty()) }
                .observeOn(schedulerProvider.main())
                .subscribe(passwordResult::onNext),
            passwordResult.map { it is ValidPassword }.subscribe(buttonState::onNext),

            age.subscribe(buttonState::onNext)
        )
    }

    /**
     * A refusal of the username or password goes back to that step and shows there; any other
     * refusal shows as a message.
     */
    private fun showError(error: SignUpError) {
        // Example: a refusal tagged USERNAME moves the step back to USERNAME, turns the button
        // off, and shows the server's message against the username that was sent.
        when (error.fieldType) {
            USERNAME -> {
                fieldType.onNext(USERNAME)
                buttonState.onNext(false)
                usernameResult.onNext(UsernameError(username.value.orEmpty(), error.errorMessage))
            }
            // The button state is not set in this branch. The PasswordError pushed next reaches
            // buttonState through the passwordResult chain, which sets it from whether the result
            // is ValidPassword.
            PASSWORD -> {
                fieldType.onNext(PASSWORD)
                passwordResult.onNext(PasswordError(error.errorMessage))
            }
            else -> message.onNext(error.errorMessage)
        }
    }

    /**
     * clear disposes every chain added in init. Because init is the only place that adds chains,
     * the form stops routing events after this call.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * These fixed values go unchanged into every SignUpData as birthdate and registrationWikiaId.
     * The form itself only asks whether the age is confirmed.
     */
    private companion object {
        const val REGISTRATION_BIRTHDATE = "1970-01-01"
        const val REGISTRATION_WIKIA_ID = "177"
    }
}
