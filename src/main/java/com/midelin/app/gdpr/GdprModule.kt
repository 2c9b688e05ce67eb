/*
 * Dagger wiring for GDPR consent. It builds the manager, dialog, action handler, cookie manager,
 * privacy settings source and the use case that decides whether to ask. Singleton scope gives
 * GdprManager and GdprDialogResponseProcessor one shared GdprActionHandler, and the dialog one
 * shared response processor. Open methods let a subclass module supply other implementations.
 */
package com.midelin.app.gdpr

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager

import com.midelin.app.login.api.AppPrivacySettingsProvider
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.login.api.PrivacySettingsService
import com.midelin.app.tracking.FirstBootTracker
import com.midelin.app.tracking.TrackerProvider
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.qualifier.NonRemovable
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprActionHandler
import com.midelin.gdpr.GdprCookieManager
import com.midelin.gdpr.GdprDialogProvider
import com.midelin.gdpr.GdprDialogResponseProcessor
import com.midelin.gdpr.GdprManager
import com.midelin.gdpr.GdprSettingsProvider
import com.midelin.gdpr.GdprTracker
import com.midelin.gdpr.TrackingDataPreferences
import com.midelin.gdpr.link.LinkHandler
import com.cydanix.tracker.EventTracker

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class GdprModule {

    /**
     * As a singleton, every consumer of GdprManager sees the same preferences, settings provider
     * and action handler.
     */
    @Provides
    @Singleton
    open fun provideGdprManager(
        trackingDataPrefs: TrackingDataPreferences,
        gdprSettingsProvider: GdprSettingsProvider,
        actionHandler: GdprActionHandler
    ): GdprManager = GdprManager(trackingDataPrefs, gdprSettingsProvider, actionHandler)

    /**
     * Returns the singleton PrivacySettingsProvider itself, so GdprManager and AskAboutGdprUseCase
     * share one settings source.
     */
    @Provides
    @Singleton
    fun provideGdprSettingsProvider(
        privacySettingsProvider: PrivacySettingsProvider
    ): GdprSettingsProvider = privacySettingsProvider

    @Provides
    @Singleton
    open fun providePrivacySettingsProvider(
        @NonRemovable sharedPreferences: SharedPreferences,
        privacySettingsService: PrivacySettingsService
    ): PrivacySettingsProvider = AppPrivacySettingsProvider(sharedPreferences, privacySettingsService)

    @Provides
    @Singleton
    fun provideGdprDialogProvider(
        dialogResponseProcessor: GdprDialogResponseProcessor,
        gdprLinkHandler: LinkHandler,
        gdprTracker: GdprTracker
    ): GdprDialogProvider {
        return GdprDialogProvider(
            dialogResponseProcessor,
            gdprLinkHandler,
            gdprTracker
        )
    }

    /**
     * This binding is unscoped, so each injection gets a new GdprLinkHandler built on the
     * application context.
     */
    @Provides
    fun provideLinkHandler(@ForApplication context: Context): LinkHandler = GdprLinkHandler(context)

    @Provides
    @Singleton
    fun providegdprDialogResponseProcessor(
        actionHandler: GdprActionHandler,
        trackingDataPrefs: TrackingDataPreferences
    ): GdprDialogResponseProcessor {
        return GdprDialogResponseProcessor(
            actionHandler,
            trackingDataPrefs
        )
    }

    @Provides
    @Singleton
    fun provideGdprActionHandler(
        @ForApplication context: Context,
        trackerProvider: TrackerProvider,
        eventTracker: EventTracker,
        gdprCookieManager: GdprCookieManager,
        firstBootTracker: FirstBootTracker
    ): GdprActionHandler = FandomGdprActionHandler(
        context,
        trackerProvider,
        eventTracker,
        gdprCookieManager,
        firstBootTracker
    )

    /**
     * Wraps the process-wide WebView CookieManager, so the opt-in cookie is shared by the app's
     * WebViews.
     */
    @Provides
    @Singleton
    fun provideGdprCookieManager(): GdprCookieManager {
        return GdprCookieManager(
            CookieManager.getInstance()
        )
    }

    /**
     * This binding is unscoped, so each injection site gets its own use case and its own observe()
     * chain over the shared provider.
     */
    @Provides
    open fun provideGdprUseCase(
        privacySettingsProvider: PrivacySettingsProvider,
        gdprManager: GdprManager,
        schedulerProvider: SchedulerProvider
    ): AskAboutGdprUseCase = AskAboutGdprUseCase(
        privacySettingsProvider,
        gdprManager,
        schedulerProvider
    )

    /**
     * Unscoped; every instance writes through the injected EventTracker.
     */
    @Provides
    fun provideGdprTracker(eventTracker: EventTracker): GdprTracker = FandomGdprTracker(eventTracker)
}
