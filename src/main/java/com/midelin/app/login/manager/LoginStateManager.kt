/*
 * Holds the user's sign-in state. At construction it restores UserAuthData, or EmptyUser, from
 * SharedPreferences and publishes it through userDataSubject, while stored user attributes go to a
 * second subject. Each value pushed into userDataSubject starts a session. If the token expires
 * within DAYS_TO_REFRESH_TOKEN, that value also triggers a refresh, and the new expiresAt is
 * written back through storeSignInState, which emits again. Store and clear methods write
 * preferences and then push the new value. All subscriptions live in disposables until dispose().
 */
package com.midelin.app.login.manager

import android.content.SharedPreferences
import com.midelin.app.di.DisposableSingleton
import com.midelin.app.logger.ErrorLogger
import com.midelin.app.login.EmptyUser
import com.midelin.app.login.UserAttributes
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.UserData
import com.midelin.app.login.api.AuthService
import com.midelin.app.login.api.model.RefreshTokenResponse
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.moshi.DateAdapter
import com.midelin.app.shared.TimeProvider
import com.midelin.core.qualifier.Removable
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.Result

open class LoginStateManager(
    @Removable private val sharedPreferences: SharedPreferences,
    userSessionManager: UserSessionManager,
    private val schedulerProvider: SchedulerProvider,
    moshi: Moshi,
    private val authService: AuthService,
    private val timeProvider: TimeProvider,
    private val errorLogger: ErrorLogger,
    private val dateAdapter: DateAdapter
) : DisposableSingleton {

    private val userAuthDataAdapter: JsonAdapter<UserAuthData> =
        moshi.adapter(UserAuthData::class.java)

    private val userAttributesAdapter: JsonAdapter<UserAttributes> =
        moshi.adapter(UserAttributes::class.java)

    /**
     * A BehaviorSubject replays its latest value, so late subscribers and getUserId see the
     * current user right away.
     */
    private val userDataSubject = BehaviorSubject.create<UserData>()
    private val userAttributesSubject = BehaviorSubject.create<UserAttributes>()
    private val disposables = CompositeDisposable()

    private companion object {
        const val USER_AUTH_DATA_KEY = "userAuthData"
        const val USER_ATTRIBUTES_KEY = "userAttributesKey"
        // Example: if expiry is 89.9 days away, toDays truncates to 89, which is below 90, so a
        // refresh runs. At 95 days no refresh runs. An already-expired token gives a negative
        // count and also refreshes.
        private const val DAYS_TO_REFRESH_TOKEN = 90 // 90 days before expiration date renew needed
    }

    init {
        // Observable.just is synchronous. The stored string is either empty or not, so one of the
        // two chains below emits during construction.
        val sharedPreferencesObservable =
            Observable.just(sharedPreferences.getString(USER_AUTH_DATA_KEY, String.EMPTY))

        sharedPreferencesObservable
            .filter { it.isNotEmpty() }
            .map { userAuthDataAdapter.fromJson(it) ?: EmptyUser }
            .subscribe { userDataSubject.onNext(it) }
            .addTo(disposables)

        sharedPreferencesObservable
            .filter { it.isEmpty() }
            .map { EmptyUser }
            .subscribe { userDataSubject.onNext(it) }
            .addTo(disposables)

        // doOnNext sits before the filter, so every emission, EmptyUser included, starts a
        // session. flatMap does not cancel earlier calls, so refreshes can overlap.
        userDataSubject
            .doOnNext { userSessionManager.startSession(it) }
            .filter { userData ->
                userData is UserAuthData &&
                    userData.expiresAt != null &&
                    shouldRefreshToken(userData.expiresAt)
            }
            .map { it as UserAuthData }
            .flatMap {
                authService.refreshToken(it.authToken)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .toObservable()
            }
            .subscribe { handleRefreshTokenResult(it) }
            .addTo(disposables)

        // If no attributes are stored, observers of observeUserAttributes get nothing until a
        // store or clear.
        val attributes = getUserAttributes()
        if (attributes != null) {
            userAttributesSubject.onNext(attributes)
        }
    }

    override fun dispose() {
        // clear() leaves the container usable. It also stops the init chains, so later emissions
        // no longer start sessions or refreshes.
        disposables.clear()
    }

    open val isSignedIn: Observable<Boolean>
        get() = userDataSubject.map { it is UserAuthData }

    open fun userStateObserver(): Observable<UserData> {
        return userDataSubject
    }

    fun getUserId(): String? {
        // Blocks until userDataSubject has a value and returns the latest one.
        val userData = userDataSubject.blockingFirst()
        return if (userData is UserAuthData) userData.userId else null
    }

    fun storeSignInState(userAuthData: UserAuthData): Single<Unit> {
        // Nothing is written until the Single is subscribed. apply() commits in memory and writes
        // to disk asynchronously.
        return Single.fromCallable {
            sharedPreferences.edit().putString(
                USER_AUTH_DATA_KEY,
                userAuthDataAdapter.toJson(userAuthData)
            ).apply()
        }
            .doFinally {
                // doFinally runs even if the write throws. Because it sits before observeOn, the
                // emission, and with it startSession and any refresh, happens on the io thread.
                userDataSubject.onNext(userAuthData)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    /**
     * Unlike storeSignInState, this writes and emits synchronously on the caller's thread.
     */
    fun storeUserAttributes(userAttributes: UserAttributes) {
        val serializedAttributes = userAttributesAdapter.toJson(userAttributes)
        sharedPreferences.edit()
            .putString(USER_ATTRIBUTES_KEY, serializedAttributes)
            .apply()
        userAttributesSubject.onNext(userAttributes)
    }

    fun getUserAttributes(): UserAttributes? {
        // A missing key gives null. fromJson may also return null.
        val attributeString = sharedPreferences.getString(USER_ATTRIBUTES_KEY, null) ?: return null
        return userAttributesAdapter.fromJson(attributeString)
    }

    fun observeUserAttributes(): Observable<UserAttributes> {
        return userAttributesSubject
    }

    /**
     * Removes both keys in one edit, so auth data and attributes are cleared together.
     */
    fun clearSignInState(): Single<Unit> {
        return Single.fromCallable {
            sharedPreferences.edit()
                .remove(USER_AUTH_DATA_KEY)
                .remove(USER_ATTRIBUTES_KEY)
                .apply()
        }
            .doFinally {
                userDataSubject.onNext(EmptyUser)
                // A value is emitted instead of nothing, so observers see the cleared state.
                userAttributesSubject.onNext(UserAttributes(String.EMPTY))
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    /**
     * Reads preferences directly rather than the subject, so it returns what was last written.
     */
    private fun getSignInState(): UserAuthData? {
        val userAuthData = sharedPreferences.getString(USER_AUTH_DATA_KEY, null)

        return if (userAuthData != null) {
            userAuthDataAdapter.fromJson(userAuthData)
        } else {
            null
        }
    }

    private fun shouldRefreshToken(expirationDate: String): Boolean {
        try {
            val millis = dateAdapter.fromJson(expirationDate).time
            val durationMillis: Long = millis - timeProvider.now()
            val durationLeftInDays: Long = TimeUnit.MILLISECONDS.toDays(durationMillis)

            // Strictly less than: exactly 90 whole days left does not trigger a refresh.
            return durationLeftInDays < DAYS_TO_REFRESH_TOKEN
        } catch (e: Exception) {
            errorLogger.log(e)
            // An unparseable date is logged and skips the refresh instead of breaking the
            // userDataSubject chain.
            return false
        }
    }

    private fun handleRefreshTokenResult(result: Result<RefreshTokenResponse>) {
        // A refresh is applied only on a successful HTTP response with a body. Other outcomes are
        // dropped without retry.
        if (!result.isError &&
            result.response()?.isSuccessful == true &&
            result.response()?.body() != null
        ) {
            overrideTokenExpirationDate(result.response()!!.body()!!.expiresAt)
        }
    }

    private fun overrideTokenExpirationDate(expirationDate: String) {
        // Copies the stored record, not the emitted one. If the user signed out in the meantime,
        // nothing is stored, and the copied record is re-emitted through storeSignInState.
        getSignInState()?.let { userAuthData ->
            storeSignInState(userAuthData.copy(expiresAt = expirationDate))
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)
        }
    }
}
