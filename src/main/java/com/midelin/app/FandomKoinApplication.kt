/*
 * Sets up app-wide services when the process starts. onCreate first starts Koin, then applies the
 * user's opt-in to crash and analytics collection, sets night mode from the stored theme, and
 * starts background fetches on the io scheduler without waiting for them. It then creates
 * notification channels on Android 8.0 and later, rebinds user-scoped components on every sign-in
 * change, installs the crash logger and network monitoring, and finally asks the ad controller to
 * try showing an ad. Every `by inject()` property is resolved lazily on first read, so none may be
 * touched before initKoin has run.
 */
package com.midelin.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.session.UserSessionRepository
import admob.AdFrequencyController
import analytics.dummy.EventTracker
import analytics.ThreadDelegate
import appcheck.AppCheckInitializer
import app.theme2.ThemeStorage
import com.midelin.authorization.data.EmptyUser
import com.midelin.authorization.data.UserAuthData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.ConfigSource
import app.di18.AppModules
import app.di18.NetworkMonitor
import editor.EditorManager
import logging.ErrorLogger
import com.cydanix.discussions.user.LoginIntentProvider
import com.cydanix.discussions.user.UserStateAdapter
import app.moderation.ComponentBinder
import app.notification3.NotificationDispatcher
import optin.OptInPreferences
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import app.fandom.FandomViewFlag
import auth.PrivacyStore
import appsupport.CrashlyticsLogger
import com.midelin.core.scheduler.SchedulerProvider
import session.SessionManager
import social.api.DiscussionApi
import app.image2.ThemeRepository

open class FandomKoinApplication : Application(), ThreadDelegate {

    // Rebinds user-scoped components whenever the signed-in user changes.
    @SuppressLint("CheckResult")
    private fun observeUser() {
        // Each emission rebinds. EmptyUser passes null in place of the discussion API and clears
        // the session user id, while UserAuthData passes the API and its userId. Any other subtype
        // falls through the when and changes nothing.
        userSessionRepository.getUserDataSubject()
            .subscribe { userData ->
                when (userData) {
                    is EmptyUser -> {
                        ComponentBinder.get().bind(userStateAdapter, loginIntentProvider, null)
                        sessionManager.setUserId(null)
                    }
                    is UserAuthData -> {
                        ComponentBinder.get().bind(userStateAdapter, loginIntentProvider, discussionApi)
                        sessionManager.setUserId(userData.userId)
                    }
                }
            }
    }

    private var initialized = false

    /**
     * Lazily resolved from Koin on first access, like every injected property below, so reading it
     * before initKoin fails.
     */
    val themeRepository: ThemeRepository by inject()

    private val fandomViewFlag: FandomViewFlag by inject()

    val eventTracker: EventTracker by inject()

    private val notificationDispatcher: NotificationDispatcher by inject()

    private val userSessionRepository: UserSessionRepository by inject()

    private val userStateAdapter: UserStateAdapter by inject()

    private val loginIntentProvider: LoginIntentProvider by inject()

    private val discussionApi: DiscussionApi by inject()

    private val sessionManager: SessionManager by inject()

    private val configSource: ConfigSource by inject()

    private val editorManager: EditorManager by inject()

    private val adFrequencyController: AdFrequencyController by inject()

    private val firebaseAnalytics: FirebaseAnalytics by inject()


    /**
     * A single opt-in flag drives both Crashlytics and Analytics collection. Reading
     * optInPreferences here works even though it is declared further down, because inject is lazy.
     */
    private fun updateCrashlyticsState() {
        val enabled = optInPreferences.isOptedIn
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    private val optInPreferences: OptInPreferences by inject()

    private val privacyStore: PrivacyStore by inject()

    private val themeStorage: ThemeStorage by inject()

    private val schedulerProvider: SchedulerProvider by inject()


    private fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * The result stream is subscribed with no handlers, so its values and errors are ignored, and
     * the work runs on the io scheduler.
     */
    private fun startRemoteSync() {
        configSource.fetchStatus()
            .subscribeOn(schedulerProvider.io())
            .subscribe()
    }

    private fun initAppCheck() {
        AppCheckInitializer.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, because every step below reads an injected property.
        initKoin()
        updateCrashlyticsState()

        // Applied in onCreate so that activities start in the stored night mode.
        AppCompatDelegate.setDefaultNightMode(themeStorage.theme.nightMode)
        startRemoteSync()
        initAppCheck()
        themeRepository.refreshThemes()

        if (fandomViewFlag.isEnabled) {
            themeRepository.refreshThemes()
        }

        @Suppress("CheckResult")
        privacyStore.fetchPrivacySettings()
            .subscribeOn(schedulerProvider.io())
            .subscribe()

        // Notification channels exist only from API 26 (Oreo), so older versions skip this.
        if (isOreoOrLater()) {
            notificationDispatcher.createDefaultChannel()
            notificationDispatcher.createSilentChannel()
        }

        // Subscribes here, after Koin is up, because the callback reads several injected
        // components.
        observeUser()

        ErrorLogger.get().setLogger(CrashlyticsLogger())
        startNetworkMonitoring(this)

        // Only the load's completion or error matters.
        @Suppress("CheckResult")
        editorManager.loadEditorAsync()
            .subscribeOn(schedulerProvider.io())
            .subscribe()

        // Runs last, after every other startup step has been scheduled.
        adFrequencyController.tryShowAd()
    }

    /**
     * Satisfies ThreadDelegate by returning the injected tracker.
     */
    override fun eventTracker(): EventTracker = eventTracker

    companion object {
        /**
         * The cast throws ClassCastException if the application context is not this class or a
         * subclass.
         */
        fun fromContext(context: Context): FandomKoinApplication {
            return context.applicationContext as FandomKoinApplication
        }
    }


    /**
     * Created with the object itself, not through Koin, so it exists before initKoin runs.
     */
    private val networkMonitor = NetworkMonitor()

    /**
     * Open, so subclasses can replace how monitoring starts.
     */
    open fun startNetworkMonitoring(application: Application) {
        networkMonitor.startMonitoring(application)
    }

    open val connectedObservable
        get() = networkMonitor.connectedObservable

    /**
     * Returns the initialized field. Its value decides whether Koin definitions may override one
     * another in initKoin.
     */
    open fun isDebug() = initialized

    /**
     * Koin can be started only once per process, so this should run a single time, from onCreate.
     */
    protected open fun initKoin() {
        startKoin {
            androidLogger()
            androidContext(this@FandomKoinApplication)
            modules(AppModules.modules)
            allowOverride(isDebug())
        }
    }
}
