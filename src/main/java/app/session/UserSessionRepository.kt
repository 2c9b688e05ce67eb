/*
 * Holds the session state in two BehaviorSubjects, seeded at construction from UserDataStore, and
 * keeps storage and subjects in step on sign-in, logout and attribute updates. Every UserData
 * emission is forwarded to the UserDataListener. Any UserAuthData whose expiry parses to fewer
 * than 90 days away triggers a refresh-token call, and a successful response's new expiry is
 * written back through storeSignInState, which emits again. Sign-in and logout return cold Singles
 * that work on the io scheduler and deliver on main, while init subscriptions share one
 * CompositeDisposable.
 */
package app.session

import app.device.DateUtils2
import app.device.ProductInfo
import app.ui.extensions.addTo
import app.ui.extensions.EMPTY
import com.midelin.app.login.api.AuthService
import callback.AuthCallback
import callback.ErrorCallback
import com.midelin.authorization.data.EmptyUser
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserData
import com.midelin.authorization.data.UserGeneralAttributes
import com.midelin.app.login.api.model.RefreshTokenResponse
import com.midelin.core.moshi.DateAdapter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.Result
import com.midelin.core.scheduler.SchedulerProvider

open class UserSessionRepository(
    private val userDataPersistence: UserDataStore,
    userSessionManager: UserDataListener,
    private val schedulerProvider: SchedulerProvider,
    private val authService: AuthService,
    private val timeProvider: DateUtils2,
    private val errorLogger: ErrorCallback,
    private val dateAdapter: DateAdapter
) : AuthCallback, ProductInfo {

    /**
     * Replays the latest UserData to new subscribers, and getProductName reads its current value
     * synchronously.
     */
    private val userDataSubject: BehaviorSubject<UserData> = BehaviorSubject.create()
    private val userAttributesSubject: BehaviorSubject<UserGeneralAttributes> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * The first Single has no subscribeOn, so storage is read synchronously on the constructing
     * thread, and the subject replays that value to the refresh chain subscribed right after.
     */
    init {
        // Load initial state from storage
        Single
            .fromCallable { getUserDataOrEmpty() }
            .subscribe { userData -> userDataSubject.onNext(userData) }
            .addTo(disposables)

        // Refresh the token of signed-in users whose session expires soon
        userDataSubject
            .doOnNext { userData -> userSessionManager.onUserData(userData) }
            .filter { user ->
                (user as? UserAuthData)?.let { userAuthData ->
                    userAuthData.expiresAt?.let { isExpiringWithin90Days(it) }
                } == true
            }
            .map { user -> user as UserAuthData }
            .flatMap { authData ->
                authService
                    .refreshToken(authData.authToken)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .toObservable()
            }
            .subscribe { response -> handleRefreshResponse(response) }
            .addTo(disposables)

        // Load user attributes from storage
        Maybe
            .fromCallable { loadUserAttributes() }
            .subscribe { attrs -> userAttributesSubject.onNext(attrs!!) }
            .addTo(disposables)
    }

    //region Public API

    fun logout(): Single<Unit> {
        return Single
            .fromCallable { userDataPersistence.clear() }
            .doFinally {
                // doFinally emits EmptyUser even if clearing storage threw, so observers see the
                // logout either way.
                userDataSubject.onNext(EmptyUser)
                // Attributes are reset to an instance built from an empty string rather than left
                // unset.
                userAttributesSubject.onNext(UserGeneralAttributes(String.EMPTY))
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    override fun observeIsAuthenticated(): Observable<Boolean> {
        // Maps every emission without dropping repeats, so each refreshed auth value produces
        // another true.
        return userDataSubject.map { userData -> userData is UserAuthData }
    }

    fun getUserAttributesSubject(): Observable<UserGeneralAttributes> {
        return userAttributesSubject
    }

    /**
     * Nothing is saved or emitted until the returned Single is subscribed, and doFinally emits the
     * new auth data even if saving failed.
     */
    fun storeSignInState(userAuthData: UserAuthData): Single<Unit> {
        return Single
            .fromCallable { userDataPersistence.saveUserAuth(userAuthData) }
            .doFinally { userDataSubject.onNext(userAuthData) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    /**
     * Runs on the caller's thread, unlike logout and storeSignInState, and writes storage before
     * emitting.
     */
    fun updateUserAttributes(userAttributes: UserGeneralAttributes) {
        userDataPersistence.saveUserAttributes(userAttributes)
        userAttributesSubject.onNext(userAttributes)
    }

    override fun getUserDataSubject(): Observable<UserData> {
        return userDataSubject
    }

    //endregion

    //region Private API

    private fun loadStoredAuthData(): UserAuthData? {
        return userDataPersistence.readUserAuth()
    }

    /**
     * Only a non-error, successful response with a non-null new expiry is stored; everything
     * else is ignored.
     */
    private fun handleRefreshResponse(result: Result<RefreshTokenResponse>) {
        if (!result.isError) {
            val response = result.response()
            if (response != null && response.isSuccessful) {
                val expiresAt = response.body()?.expiresAt
                if (expiresAt != null) {
                    storeRefreshToken(expiresAt)
                }
            }
        }
    }

    private fun storeRefreshToken(expiresAt: String) {
        // Copies the auth data re-read from storage rather than the emitted value, replacing only
        // expiresAt; if storage holds no auth data, nothing is stored.
        loadStoredAuthData()?.let { userAuthData ->
            storeSignInState(
                userAuthData.copy(expiresAt = expiresAt)
            )
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)
        }
    }

    private fun getUserDataOrEmpty(): UserData {
        // A missing entry and an unparseable one both yield EmptyUser, so the subject always
        // starts with a value.
        return userDataPersistence.readUserAuth() ?: EmptyUser
    }

    private fun isExpiringWithin90Days(expirationDate: String): Boolean {
        return try {
            val midnightExpiry = dateAdapter.fromJson(expirationDate)
            val expirationTimeInMs: Long = midnightExpiry.time
            val now = timeProvider.getNowMillis()
            val timeDifferenceInMs: Long = expirationTimeInMs - now
            // toDays truncates toward zero, so 89.9 days becomes 89 and returns true, exactly 90
            // days returns false, and an expiry already past gives a negative count and also
            // returns true.
            val timeDifferenceInDays: Long = TimeUnit.MILLISECONDS.toDays(timeDifferenceInMs)
            timeDifferenceInDays < 90
        } catch (error: Exception) {
            // A date that fails to parse is logged and treated as not expiring, so no refresh is
            // requested.
            errorLogger.onError(error)
            false
        }
    }

    fun loadUserAttributes(): UserGeneralAttributes? {
        return userDataPersistence.readUserAttributes()
    }

    //endregion

    //region Convenience declarations

    override fun getProductName(): String? {
        // Null when signed out or before any value has been emitted; otherwise the user id of the
        // current auth data.
        return (userDataSubject.value as? UserAuthData)?.userId
    }

    companion object
    
    //endregion
}
