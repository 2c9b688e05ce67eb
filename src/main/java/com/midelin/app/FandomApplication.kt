/*
 * Creates the app-wide Dagger component, injects this object's fields, and then starts the
 * app-wide services that depend on them. In onCreate, appComponentBuilder supplies the component,
 * and inject fills every @Inject field before anything else reads them. The steps after that set
 * analytics consent, night mode, themes, remote config, ads, privacy settings, notification
 * channels, discussion sessions, logging, connectivity and editor sync. swapModules disposes
 * singletons, rebuilds the component with replacement modules and re-injects the fields.
 * Activities and fragments get their subcomponent builders from injected maps keyed by their
 * class.
 */
package com.midelin.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.midelin.app.ab.RemoteConfig
import com.midelin.app.ab.RemoteConfigModule
import com.midelin.app.ad.AdMobHelper
import com.midelin.app.api.NetworkModule
import com.midelin.app.di.AppModuleFactory
import com.midelin.app.di.DiscussionModule
import com.midelin.app.di.ModuleFactory
import com.midelin.app.di.SingletonDisposer
import com.midelin.app.gdpr.GdprModule
import com.midelin.app.login.EmptyUser
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.push.handler.NotificationCreator
import com.midelin.app.settings.domain.ApplicationThemePreferences
import com.midelin.app.shared.FabricLogger
import com.midelin.app.theme.ThemePreferences
import com.midelin.app.theme.loader.ThemeLoader
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.TrackingDataPreferences
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cydanix.commons.di.ActivityComponentBuilder
import com.cydanix.commons.di.ComponentStateManager
import com.cydanix.commons.di.ComponentStateProvider
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.di.activity.ActivityComponent
import com.cydanix.commons.di.activity.ActivityModule
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.editor.EditorManager
import com.cydanix.discussions.helper.UpVoteManager
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.user.LoginIntentProvider
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.tracker.EventTracker
import com.cydanix.tracker.EventTrackerProvider
import com.cydanix.tracker.logger.ErrorLogger
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Provider

/**
 * ModuleFactory and NetworkObserver calls are forwarded by class delegation to an AppModuleFactory
 * and a FandomNetworkObservable created once with this object.
 */
class FandomApplication : Application(),
    EventTrackerProvider,
    SubcomponentBuilders,
    ComponentStateProvider,
    ModuleFactory by AppModuleFactory(),
    NetworkObserver by FandomNetworkObservable() {

    /**
     * Assigned first in onCreate and replaced by swapModules; calling appComponent() before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var appComponent: AppComponent

    var isRunningUiTests = false;
    @Inject lateinit var provideEventTracker: EventTracker
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var trackingDataPreferences: TrackingDataPreferences
    /**
     * Keyed by the exact Fragment subclass; each value is a Provider, so a builder is only
     * obtained when getFragmentComponentBuilder asks for it.
     */
    @Inject lateinit var fragmentComponentBuilders: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<FragmentComponentBuilder<*, *>>>
    @Inject lateinit var activityComponentBuilders: Map<Class<out Activity>, @JvmSuppressWildcards Provider<ActivityComponentBuilder<*, *>>>
    @Inject lateinit var componentState: ComponentStateManager
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var adMobHelper: AdMobHelper
    /**
     * Wrapped in Lazy, so NotificationCreator is only obtained on the first get(), which onCreate
     * makes only on Android O or higher.
     */
    @Inject lateinit var notificationCreator: Lazy<NotificationCreator>
    /**
     * A Provider is used so that swapModules gets the disposer from the component that is current
     * when it runs.
     */
    @Inject lateinit var singletonDisposer: Provider<SingletonDisposer>
    @Inject lateinit var privacySettingsProvider: PrivacySettingsProvider
    @Inject lateinit var applicationThemePreferences: ApplicationThemePreferences
    @Inject lateinit var themePreferences: ThemePreferences
    @Inject lateinit var themeLoader: ThemeLoader
    @Inject lateinit var editorManager: EditorManager
    @Inject lateinit var loginStateManager: LoginStateManager
    @Inject lateinit var discussionSessionManager: DiscussionSessionManager
    @Inject lateinit var userStateAdapter: UserStateAdapter
    @Inject lateinit var mediaWikiDiscussionRequestProvider: Provider<MediaWikiDiscussionRequestProvider>
    @Inject lateinit var loginIntentProvider: LoginIntentProvider

    override fun getComponentStateManager(): ComponentStateManager {
        return componentState
    }

    override fun onCreate() {
        super.onCreate()

        // This must come first: every @Inject field read below is uninitialised until inject
        // returns.
        appComponent = appComponentBuilder().build()
        appComponent.inject(this)

        // Runs before the later startup steps, so Crashlytics and Analytics already follow the
        // user's choice while those steps run.
        initFabric()

        AppCompatDelegate.setDefaultNightMode(applicationThemePreferences.applicationTheme.getNightMode())

        if (themePreferences.shouldRefreshThemeList()) {
            themeLoader.refreshThemesFromService()
        }

        initAbTests()
        initAds()

        // The fetch runs on the io scheduler and its result is discarded; the empty error callback
        // swallows failures rather than sending them to RxJava's undelivered-error handler.
        privacySettingsProvider.fetchPrivacySettings()
            .subscribeOn(schedulerProvider.io())
            .subscribe({ }, { })

        // Notification channels only exist from API 26, and creating them on older versions would
        // fail.
        if (isOreoOrHigher()) {
            notificationCreator.get().createDefaultNotificationChannel()
            notificationCreator.get().createSilentNotificationChannel()
        }

        initDiscussionManager()
        ErrorLogger.get().registerLogger(FabricLogger())

        initializeConnectivityObserver(this)
        // onErrorComplete turns a failed sync into a normal completion, so startup carries on
        // whatever the outcome.
        editorManager.syncEditorState().subscribeOn(schedulerProvider.io()).onErrorComplete().subscribe()
        adMobHelper.onAppStartCheck()
    }

    private fun initDiscussionManager() {
        // Runs again on every login-state emission. For a guest, UpVoteManager gets a null request
        // provider and the session starts with no user. For an authenticated user, a request
        // provider is fetched from the Provider on each emission and the session starts with that
        // user's id. Any other state type is ignored.
        loginStateManager.userStateObserver().subscribe { data ->
            if (data is EmptyUser) {
                UpVoteManager.get().init(userStateAdapter, loginIntentProvider, null)
                discussionSessionManager.startSession(null)
            } else if (data is UserAuthData) {
                val provider = mediaWikiDiscussionRequestProvider.get()
                UpVoteManager.get().init(userStateAdapter, loginIntentProvider, provider)
                discussionSessionManager.startSession(data.getUserId())
            }
        }
    }

    private fun isOreoOrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    private fun initFabric() {
        // The same opt-in flag controls both collectors, so they are either both on or both off.
        if (trackingDataPreferences.isUserOptIn()) {
            // Analytics
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false)
        }
    }

    /**
     * RemoteConfigModule and PreferencesModule are not set here; only swapModules supplies them.
     */
    private fun appComponentBuilder(): DaggerAppComponent.Builder {
        return DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .networkModule(NetworkModule())
            .gdprModule(GdprModule())
            .discussionModule(DiscussionModule())
    }

    /**
     * A null argument keeps the default from appComponentBuilder. For example, passing only
     * networkModule gives fresh AppModule, GdprModule and DiscussionModule defaults plus the given
     * network module. The onCreate startup steps are not run again.
     */
    fun swapModules(
        appModule: AppModule? = null,
        networkModule: NetworkModule? = null,
        gdprModule: GdprModule? = null,
        discussionModule: DiscussionModule? = null,
        remoteConfigModule: RemoteConfigModule? = null,
        preferencesModule: PreferencesModule? = null,
    ) {
        // The disposer comes from the old component and is called before the new component is
        // built.
        singletonDisposer.get().dispose()
        val builder = appComponentBuilder()
        appModule?.let { builder.appModule(it) }
        networkModule?.let { builder.networkModule(it) }
        gdprModule?.let { builder.gdprModule(it) }
        discussionModule?.let { builder.discussionModule(it) }
        remoteConfigModule?.let { builder.remoteConfigModule(it) }
        preferencesModule?.let { builder.preferencesModule(it) }
        appComponent = builder.build()
        // Re-injection points every @Inject field at the new graph; objects that already hold
        // references from the old graph keep them.
        appComponent.inject(this)
    }

    private fun initStrictMode() {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }

    private fun isStrictModeEnabled(): Boolean = false

    /**
     * Public, so it can be called again after onCreate; fetch errors are swallowed by the empty
     * error callback.
     */
    fun initAbTests() {
        remoteConfig.fetchRemoteConfig().subscribeOn(schedulerProvider.io()).subscribe({ }, { })
    }

    private fun initAds() {
        MobileAds.initialize(this)
    }

    fun appComponent(): AppComponent {
        return appComponent
    }

    override fun provideEventTracker(): EventTracker {
        return provideEventTracker
    }

    override fun getFragmentComponentBuilder(fragmentClass: Class<out Fragment>): FragmentComponentBuilder<out FragmentModule<*>, out FragmentComponent<*>?> {
        // The !! throws NullPointerException when no builder is registered for that exact class;
        // the cast to the wildcard builder type is unchecked.
        return fragmentComponentBuilders[fragmentClass]!!.get() as FragmentComponentBuilder<out FragmentModule<*>, out FragmentComponent<*>?>
    }

    override fun getActivityComponentBuilder(activityClass: Class<out Activity>): ActivityComponentBuilder<out ActivityModule<*>, out ActivityComponent<*>?> {
        // Works the same way as the fragment lookup, but over the activity builder map.
        return activityComponentBuilders[activityClass]!!.get() as ActivityComponentBuilder<out ActivityModule<*>, out ActivityComponent<*>?>
    }

    companion object {
        fun app(context: Context): FandomApplication {
            // Throws ClassCastException if the process's Application is not a FandomApplication.
            return context.applicationContext as FandomApplication
        }
    }
}
