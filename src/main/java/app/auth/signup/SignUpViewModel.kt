package app.auth.signup

import app.auth.SessionTokenInterceptor
import app.errors.ErrorResponseParser
import app.login.LoginStateManager
import app.providers.LocationProvider
import app.providers.PrivacySettingsProvider
import app.schedulers.SchedulerProvider
import app.status.IdleStatus
import app.status.LoadingStatus
import app.status.Status
import app.ui.extensions.orEmpty
import auth.validation.EmailValidation
import auth.validation.FieldValidator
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
	private val socialRequestProvider: LoadMoreListener,
	private val locationProvider: LocationProvider,
	private val fieldValidator: FieldValidator,
	private val loginStateManager: LoginStateManager,
	private val errorResponseParser: ErrorResponseParser,
	private val schedulerProvider: SchedulerProvider,
	private val privacySettingsProvider: PrivacySettingsProvider
) {
	companion object {
		/**
		 * 300 ms delay applied to username input before validateUsername is called.
		 */
		private const val VALIDATION_DEBOUNCE_IN_MS = 300L
		/**
		 * 800 ms; used for the delay on email validation results, not for submit clicks.
		 */
		private const val SUBMIT_CLICK_DEBOUNCE_IN_MS = 800L
		/**
		 * Tags the connect intent so the activity result for it can be matched.
		 */
		private const val CONNECT_INTENT_REQUEST_CODE = 20
		/**
		 * Fixed date of birth sent with every signUp request.
		 */
		private const val DUMMY_DOB = "1970-01-01"
	}

	data class ConnectIntentData(
		val requestCode: Int,
		val network: SignUpNetwork,
		val token: String
	)

	data class ActivityResult(
		val requestCode: Int,
		val success: Boolean
	)

	private val emailEmptySubject = au.a_2.d1<Boolean>()
	private val emailSubject = au.a_2.d1<String>()
	private val emailResultSubject = au.a_2.d1<EmailValidation>()
	private val usernameSubject = au.a_2.d1<String>()
	private val usernameResultSubject = au.a_2.d1<UsernameValidation>()
	private val usernameChangedSubject = au.a_2.d1<String>()
	private val isEmailValidSubject = au.a_2.d1<Boolean>()
	private val networkConnectedSubject = au.a_2.d1<Boolean>()
	private val isAgeValidSubject = au.a_2.d1<Boolean>()
	private val signUpClickSubject = au.b_2.d1<Unit>()
	private val pendingClickSubject = au.b_2.d1<Int>()
	private val signUpSubject = au.b_2.d1<Unit>()
	private val showConnectIntentRequest = au.b_2.d1<ConnectIntentData>()
	private val activityResultEvent = au.b_2.d1<ActivityResult>()
	private val showLoading = au.b_2.d1<Status>()
	private val userSubject = au.b_2.d1<Unit>()
	private val successfulLogin = au.b_2.d1<Unit>()
	private val errorObservable = au.b_2.d1<String>()
	private val partnerActivationRequired = au.b_2.d1<String>()
	private val sharedSignupNotCompleted = au.b_2.d1<SignUpBlockedResponse>()
	/**
	 * Holds every chain registered by startSignUp until clearDisposables is called; each
	 * startSignUp call adds a new set.
	 */
	private val disposables = dt.b_2()

	fun observeConnectIntent(): zs.m_2<ConnectIntentData> {
		return showConnectIntentRequest
	}

	fun observeProgressDialog(): zs.m_2<Status> {
		return showLoading
	}

	fun observeUsernameResult(): zs.m_2<UsernameValidation> {
		return usernameResultSubject
	}

	fun observeActivityResult(): zs.s_2<ActivityResult> {
		return activityResultEvent
	}

	fun observeUsernameChanged(): zs.m_2<String> {
		return usernameChangedSubject
	}

	fun observeEmailValid(): zs.s_2<Boolean> {
		return isEmailValidSubject
	}

	fun observeEmailInput(): zs.s_2<String> {
		return usernameSubject
	}

	fun observeNetworkConnected(): zs.m_2<Boolean> {
		return networkConnectedSubject
	}

	fun observeAgeValid(): zs.m_2<Boolean> {
		return isAgeValidSubject
	}

	fun clearDisposables() {
		disposables.f()
	}

	fun observeRetryClicks(): zs.m_2<Unit> {
		return successfulLogin
	}

	fun observeSubmitClicks(): zs.m_2<Unit> {
		return userSubject
	}

	fun observeSignUpSuccess(): zs.s_2<Unit> {
		return signUpSubject
	}

	fun observeStandardErrorMessage(): zs.m_2<String> {
		return errorObservable
	}

	fun observeNoConnectionMessage(): zs.m_2<String> {
		return partnerActivationRequired
	}

	fun observeBlockedResponse(): zs.m_2<SignUpBlockedResponse> {
		return sharedSignupNotCompleted
	}

	fun observeRequestCode(): zs.s_2<Int> {
		return pendingClickSubject
	}

	fun observeSignUpClicks(): zs.s_2<Unit> {
		return signUpClickSubject
	}

	fun observeEmailResult(): zs.m_2<EmailValidation> {
		return emailResultSubject
	}

	fun observeEmailOutput(): zs.s_2<String> {
		return emailSubject
	}

	fun observeEmailEmptyValid(): zs.m_2<Boolean> {
		return emailEmptySubject
	}

	/**
	 * A null username or email is not pushed, so the later signUp call sends "" through orEmpty()
	 * for it.
	 */
	fun startSignUp(network: SignUpNetwork, username: String?, email: String?, token: String) {
		if (username != null) {
			usernameChangedSubject.d(username)
			usernameSubject.d(username)
		}
		// True for both null and "".
		emailEmptySubject.d(email.isNullOrEmpty())
		if (email != null) {
			emailSubject.d(email)
		}
		val isOptedIn = privacySettingsProvider.getSettings().isOptedIn
		networkConnectedSubject.d(isOptedIn)
		// Without opt-in, the third validity input is forced to true, so only username and email
		// decide validity.
		if (!isOptedIn) {
			isEmailValidSubject.d(true)
		}

		// Local to this call, so each startSignUp gets its own intermediate streams.
		val usernameValidationInstance = au.a_2.d1<UsernameValidation>()
		val emailValidationInstance = au.a_2.d1<EmailValidation>()
		val authDataInstance = au.b_2.d1<UserAuthData>()
		val responseInstance = au.b_2.d1<iz.e_2<SignUpResponse>>()

		disposables.d(emailSubject.Y {
			fieldValidator.validateEmail(it).I(schedulerProvider.io()).y(schedulerProvider.mainThread())
		}.D0 { emailValidationInstance.d(it) })

		disposables.d(emailValidationInstance
				.u(SUBMIT_CLICK_DEBOUNCE_IN_MS, TimeUnit.MILLISECONDS, schedulerProvider.computation())
				.o0(schedulerProvider.mainThread())
				.D0 { emailResultSubject.d(it) }
		)

		disposables.d(emailSubject.k0 { ValidEmail }
				.D0 { emailResultSubject.d(it) }
		)
		// Every username value first resets the validity flag to false, which blocks submission
		// until a fresh validation result arrives.
		disposables.d(usernameSubject.k0 { false }.D0 { isAgeValidSubject.d(it) })
		disposables.d(usernameSubject.k0 { UsernameAvailableResult(it) }
				.D0 { usernameResultSubject.d(it) }
		)
		// The length predicate keeps empty names away from validateUsername.
		disposables.d(usernameSubject
				.u(VALIDATION_DEBOUNCE_IN_MS, TimeUnit.MILLISECONDS, schedulerProvider.computation())
				.O { it.length > 0 }
				.Y {
					fieldValidator.validateUsername(it).I(schedulerProvider.io()).y(schedulerProvider.mainThread())
				}
				.D0 { usernameValidationInstance.d(it) }
		)
		disposables.d(usernameValidationInstance.D0 { usernameResultSubject.d(it) })

		// Everything that affects validity
		disposables.d(
			zs.m_2.k(
				usernameValidationInstance.k0 { it is UsernameAvailableResult },
				emailValidationInstance.k0 { it is ValidEmail },
				isEmailValidSubject.k0 { it }
			) { usernameIsValid, emailIsValid, ageIsValid ->
				usernameIsValid && emailIsValid && ageIsValid
			}.D0 { isAgeValidSubject.d(it) }
		)

		// "== true" treats a missing (null) current value as invalid, so early clicks are dropped.
		disposables.d(pendingClickSubject.O { isAgeValidSubject.f1() == true }
				.k0 { Unit }.D0 { signUpClickSubject.d(it) })

		disposables.d(signUpClickSubject
				.P0(1L, TimeUnit.SECONDS, schedulerProvider.computation())
				.J {
					showLoading.d(LoadingStatus)
				}
				.Y { locationProvider.fetchLocation() }
				.Y { location ->
					socialRequestProvider.signUp(network, usernameSubject.f1().orEmpty(), emailSubject.f1().orEmpty(), DUMMY_DOB, token, location)
						.B { iz.e_2.a(it) }
				}
				.H0(schedulerProvider.io())
				.o0(schedulerProvider.mainThread())
				.D0 { apiResponse ->
					val sessionToken = SessionTokenInterceptor.Companion.extractSessionToken(apiResponse.c()?.e())
					val response = apiResponse.c()?.a()
					// Success needs all three: no error flag, a non-null body and a session token.
					// Anything else goes to the error path with the full response.
					if (!apiResponse.b() && response != null && sessionToken != null) {
						// The username comes from local input; the response supplies only the id
						// and tokens.
						val data = UserAuthData(
							username = usernameSubject.f1().orEmpty(),
							localAccountId = response.userId,
							vultureToken = response.accessToken,
							vultureTokenExpiresAt = response.expiresAt,
							sessionToken = sessionToken
						)
						authDataInstance.d(data)
					} else {
						responseInstance.d(apiResponse)
					}
				}
		)

		disposables.d(authDataInstance.Y { loginStateManager.storeSignInState2(it) }
				.H0(schedulerProvider.io())
				.o0(schedulerProvider.mainThread())
				.D0 { userSubject.d(it) })
		disposables.d(responseInstance
				.m(errorResponseParser.transformer())
				.H0(schedulerProvider.io())
				.o0(schedulerProvider.mainThread())
				.D0 { response ->
					showLoading.d(IdleStatus)
					when (response) {
						is SignUpStandardErrorResponse -> errorObservable.d(errorResponseParser.toErrorMessage(response))
						is SignUpNoConnectionResponse -> partnerActivationRequired.d(errorResponseParser.toErrorMessage(response))
						is SignUpBlockedResponse -> sharedSignupNotCompleted.d(response)
						else -> {
							// Unknown errors. Show nothing.
						}
					}
				})
		disposables.d(signUpSubject.D0 { showConnectIntentRequest.d(ConnectIntentData(CONNECT_INTENT_REQUEST_CODE, network, token)) })
		// Results with another request code, or with success false, are dropped.
		disposables.d(activityResultEvent.O { it.requestCode == CONNECT_INTENT_REQUEST_CODE && it.success }.k0 { Unit }.D0 { successfulLogin.d(it) })
	}
}
