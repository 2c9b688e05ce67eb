/*
 * Drives a social sign-up screen with RxJava subjects: the UI pushes input through the Observer
 * accessors and reads state and events from the Observable accessors. startSignUp seeds the
 * subjects from the provided username, email and privacy settings, then builds every pipeline and
 * adds it to one CompositeDisposable. Email and username are validated with debouncing, and the
 * results are combined into one validity flag that gates submit clicks. A permitted click fetches
 * a location, calls sign-up, and either stores the session or routes the error response to a typed
 * output. Subscribing to the outputs before calling startSignUp matters, because most outputs are
 * PublishSubjects that do not replay.
 */
package app.auth.signup

import app.auth.SessionTokenInterceptor
import app.session.UserSessionRepository
import app.signup2.SignUpResponseHandler
import auth.LocationRepository
import auth.PrivacyStore
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import retrofit2.adapter.rxjava2.Result
import app.status.IdleStatus
import app.status.LoadingStatus
import app.status.Status
import app.ui.extensions.orEmpty
import auth.validation.EmailValidation
import auth.validation.CredentialsValidationRules
import auth.validation.UsernameAvailableResult
import auth.validation.UsernameValidation
import auth.validation.ValidEmail
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.api.signup.SignUpBlockedResponse
import com.midelin.authorization.data.api.signup.SignUpNoConnectionResponse
import com.midelin.authorization.data.api.signup.SignUpResponse
import com.midelin.authorization.data.api.signup.SignUpStandardErrorResponse
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
class SignUpViewModel(
	private val socialRequestProvider: SignUpRepository,
	private val locationProvider: LocationRepository,
	private val fieldValidator: CredentialsValidationRules,
	private val loginStateManager: UserSessionRepository,
	private val errorResponseParser: SignUpResponseHandler,
	private val schedulerProvider: SchedulerProvider,
	private val privacySettingsProvider: PrivacyStore
) {
	companion object {
		private const val VALIDATION_DEBOUNCE_IN_MS = 300L
		private const val SUBMIT_CLICK_DEBOUNCE_IN_MS = 800L
		/**
		 * Tags the connect request sent to the UI; only activity results carrying this same code
		 * and success reach observeRetryClicks.
		 */
		private const val CONNECT_INTENT_REQUEST_CODE = 20
		/**
		 * A fixed date-of-birth string sent with every sign-up request, because no date of birth
		 * is collected here.
		 */
		private const val DUMMY_DOB = "1970-01-01"
	}

	/**
	 * Emitted when observeSignUpSuccess receives a value, carrying what the UI needs to launch the
	 * connect flow for this network and token.
	 */
	data class ConnectIntentData(
		val requestCode: Int,
		val network: SignUpNetwork,
		val token: String
	)

	data class ActivityResult(
		val requestCode: Int,
		val success: Boolean
	)

	private val emailEmptySubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
	private val emailSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
	private val emailResultSubject = io.reactivex.subjects.BehaviorSubject.create<EmailValidation>()
	private val usernameSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
	private val usernameResultSubject = io.reactivex.subjects.BehaviorSubject.create<UsernameValidation>()
	private val usernameChangedSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
	/**
	 * Third input of the validity combination; startSignUp seeds it with true when the privacy
	 * setting does not require age validation, otherwise the UI must push a value.
	 */
	private val isEmailValidSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
	private val networkConnectedSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
	/**
	 * Overall gate for submit clicks, read synchronously when each click arrives.
	 */
	private val isAgeValidSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
	private val signUpClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
	/**
	 * Raw click input; its Int payload is ignored and each value only counts as one attempt.
	 */
	private val pendingClickSubject = io.reactivex.subjects.PublishSubject.create<Int>()
	private val signUpSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
	private val showConnectIntentRequest = io.reactivex.subjects.PublishSubject.create<ConnectIntentData>()
	private val activityResultEvent = io.reactivex.subjects.PublishSubject.create<ActivityResult>()
	private val showLoading = io.reactivex.subjects.PublishSubject.create<Status>()
	private val userSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
	private val successfulLogin = io.reactivex.subjects.PublishSubject.create<Unit>()
	private val errorObservable = io.reactivex.subjects.PublishSubject.create<String>()
	private val noConnectionMessageSubject = io.reactivex.subjects.PublishSubject.create<String>()
	private val blockedResponseSubject = io.reactivex.subjects.PublishSubject.create<SignUpBlockedResponse>()
	private val disposables = io.reactivex.disposables.CompositeDisposable()

	fun observeConnectIntent(): io.reactivex.Observable<ConnectIntentData> {
		return showConnectIntentRequest
	}

	fun observeProgressDialog(): io.reactivex.Observable<Status> {
		return showLoading
	}

	fun observeUsernameResult(): io.reactivex.Observable<UsernameValidation> {
		return usernameResultSubject
	}

	/**
	 * Accessors returning Observer are inputs the UI pushes into, while those returning Observable
	 * are outputs it subscribes to.
	 */
	fun observeActivityResult(): io.reactivex.Observer<ActivityResult> {
		return activityResultEvent
	}

	fun observeUsernameChanged(): io.reactivex.Observable<String> {
		return usernameChangedSubject
	}

	fun observeEmailValid(): io.reactivex.Observer<Boolean> {
		return isEmailValidSubject
	}

	/**
	 * Values pushed here feed the username pipelines built in startSignUp.
	 */
	fun observeEmailInput(): io.reactivex.Observer<String> {
		return usernameSubject
	}

	fun observeNetworkConnected(): io.reactivex.Observable<Boolean> {
		return networkConnectedSubject
	}

	fun observeAgeValid(): io.reactivex.Observable<Boolean> {
		return isAgeValidSubject
	}

	/**
	 * clear disposes all pipelines but keeps the container usable, so startSignUp can build them
	 * again afterwards.
	 */
	fun clearDisposables() {
		disposables.clear()
	}

	fun observeRetryClicks(): io.reactivex.Observable<Unit> {
		return successfulLogin
	}

	fun observeSubmitClicks(): io.reactivex.Observable<Unit> {
		return userSubject
	}

	fun observeSignUpSuccess(): io.reactivex.Observer<Unit> {
		return signUpSubject
	}

	fun observeStandardErrorMessage(): io.reactivex.Observable<String> {
		return errorObservable
	}

	fun observeNoConnectionMessage(): io.reactivex.Observable<String> {
		return noConnectionMessageSubject
	}

	fun observeBlockedResponse(): io.reactivex.Observable<SignUpBlockedResponse> {
		return blockedResponseSubject
	}

	fun observeRequestCode(): io.reactivex.Observer<Int> {
		return pendingClickSubject
	}

	fun observeSignUpClicks(): io.reactivex.Observer<Unit> {
		return signUpClickSubject
	}

	fun observeEmailResult(): io.reactivex.Observable<EmailValidation> {
		return emailResultSubject
	}

	fun observeEmailOutput(): io.reactivex.Observer<String> {
		return emailSubject
	}

	fun observeEmailEmptyValid(): io.reactivex.Observable<Boolean> {
		return emailEmptySubject
	}

	fun startSignUp(network: SignUpNetwork, username: String?, email: String?, token: String) {
		if (username != null) {
			usernameChangedSubject.onNext(username)
			usernameSubject.onNext(username)
		}
		// These seeds go into BehaviorSubjects, so the pipelines subscribed below still receive
		// them on subscription.
		emailEmptySubject.onNext(email.isNullOrEmpty())
		if (email != null) {
			emailSubject.onNext(email)
		}
		val isOptedIn = privacySettingsProvider.getSettings().socialsRequireAgeValidation
		networkConnectedSubject.onNext(isOptedIn)
		if (!isOptedIn) {
			isEmailValidSubject.onNext(true)
		}

		// Intermediate subjects created per call that link one pipeline stage to the next.
		val usernameValidationInstance = io.reactivex.subjects.BehaviorSubject.create<UsernameValidation>()
		val emailValidationInstance = io.reactivex.subjects.BehaviorSubject.create<EmailValidation>()
		val authDataInstance = io.reactivex.subjects.PublishSubject.create<UserAuthData>()
		val responseInstance = io.reactivex.subjects.PublishSubject.create<Result<SignUpResponse>>()

		// Each email is validated on the io scheduler, and the result comes back on main before it
		// is passed on.
		disposables.addAll(emailSubject.flatMapSingle {
			fieldValidator.validateEmail(it).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
		}.subscribe { emailValidationInstance.onNext(it) })

		// Only the last validation result survives 800 ms of quiet, so a burst of typed emails
		// shows just the final verdict.
		disposables.addAll(emailValidationInstance
				.debounce(SUBMIT_CLICK_DEBOUNCE_IN_MS, TimeUnit.MILLISECONDS, schedulerProvider.computation())
				.observeOn(schedulerProvider.main())
				.subscribe { emailResultSubject.onNext(it) }
		)

		// Each new email is shown as valid at once, and the debounced real result replaces this
		// later.
		disposables.addAll(emailSubject.map { ValidEmail }
				.subscribe { emailResultSubject.onNext(it) }
		)
		// Any username change drops overall validity to false immediately, so clicks are rejected
		// until the debounced check and the combination below run again.
		disposables.addAll(usernameSubject.map { false }.subscribe { isAgeValidSubject.onNext(it) })
		// Shows the raw text as available while typing, until the validated result overwrites it.
		disposables.addAll(usernameSubject.map { UsernameAvailableResult(it) }
				.subscribe { usernameResultSubject.onNext(it) }
		)
		// Typing "abc" within 300 ms triggers one validateUsername("abc"); empty text is never
		// sent for validation.
		disposables.addAll(usernameSubject
				.debounce(VALIDATION_DEBOUNCE_IN_MS, TimeUnit.MILLISECONDS, schedulerProvider.computation())
				.filter { it.length > 0 }
				.flatMapSingle {
					fieldValidator.validateUsername(it).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
				}
				.subscribe { usernameValidationInstance.onNext(it) }
		)
		// Forwards the real username verdict to the username output.
		disposables.addAll(usernameValidationInstance.subscribe { usernameResultSubject.onNext(it) })

		// Everything that affects validity
		disposables.addAll(
			io.reactivex.Observable.combineLatest(
				usernameValidationInstance.map { it is UsernameAvailableResult },
				emailValidationInstance.map { it is ValidEmail },
				isEmailValidSubject.map { it }
			) { usernameIsValid, emailIsValid, ageIsValid ->
				usernameIsValid && emailIsValid && ageIsValid
			}.subscribe { isAgeValidSubject.onNext(it) }
		)

		// A null value, meaning validity has not been computed yet, counts as invalid, so the
		// click is dropped.
		disposables.addAll(pendingClickSubject.filter { isAgeValidSubject.getValue() == true }
				.map { Unit }.subscribe { signUpClickSubject.onNext(it) })

		// Two clicks 0.4 s apart produce only one request, because the second falls inside the
		// 1-second throttle window.
		disposables.addAll(signUpClickSubject
				.throttleFirst(1L, TimeUnit.SECONDS, schedulerProvider.computation())
				.doOnNext {
					showLoading.onNext(LoadingStatus)
				}
				.flatMapSingle { locationProvider.fetchLocation() }
				.flatMapSingle { location ->
					socialRequestProvider.signUp(network, usernameSubject.getValue().orEmpty(), emailSubject.getValue().orEmpty(), DUMMY_DOB, token, location)
						.onErrorReturn { Result.error<SignUpResponse>(it) }
				}
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.main())
				.subscribe { apiResponse ->
					val sessionToken = SessionTokenInterceptor.extractSessionToken(apiResponse.response()?.headers())
					// Success needs three things: no transport error, a non-null body and a
					// session token in the headers; if any one is missing, the response goes down
					// the error path.
					val response = apiResponse.response()?.body()
					if (!apiResponse.isError && response != null && sessionToken != null) {
						// The username comes from the current username value rather than the
						// response, and the session token from the headers.
						val data = UserAuthData(
							username = usernameSubject.getValue().orEmpty(),
							userId = response.userId,
							authToken = response.accessToken,
							expiresAt = response.expiresAt,
							fandomSession = sessionToken
						)
						// Kept separate from storage so that persisting the session runs in its
						// own pipeline.
						authDataInstance.onNext(data)
					} else {
						responseInstance.onNext(apiResponse)
					}
				}
		)

		// After the sign-in state is stored, the UI is told through observeSubmitClicks.
		disposables.addAll(authDataInstance.flatMapSingle { loginStateManager.storeSignInState(it) }
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.main())
				.subscribe { userSubject.onNext(it) })
		// The handler's transformer turns raw results into typed responses, and the loading state
		// is reset to idle before routing.
		disposables.addAll(responseInstance
				.compose(errorResponseParser.getTransformer())
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.main())
				.subscribe { response ->
					showLoading.onNext(IdleStatus)
					when (response) {
						is SignUpStandardErrorResponse -> errorObservable.onNext(errorResponseParser.toErrorMessage(response))
						is SignUpNoConnectionResponse -> noConnectionMessageSubject.onNext(errorResponseParser.toErrorMessage(response))
						is SignUpBlockedResponse -> blockedResponseSubject.onNext(response)
						else -> {
							// Unknown errors. Show nothing.
						}
					}
				})
		// Each push into observeSignUpSuccess asks the UI to open the connect flow with the
		// network and token from this call.
		disposables.addAll(signUpSubject.subscribe { showConnectIntentRequest.onNext(ConnectIntentData(CONNECT_INTENT_REQUEST_CODE, network, token)) })
		// Failed results, and results for other request codes, are dropped.
		disposables.addAll(activityResultEvent.filter { it.requestCode == CONNECT_INTENT_REQUEST_CODE && it.success }.map { Unit }.subscribe { successfulLogin.onNext(it) })
	}
}
