/*
 * Dagger module that picks shortcut and job-scheduling implementations from the running API level:
 * devices on Android 8.0 (API 26) or newer get the V26 classes, older ones get the V19 classes.
 * The V26 shortcuts manager is built from the scheduler that provideAndroidJobScheduler returns,
 * and both methods use the same version check.
 */
package com.midelin.app.shortcuts

import android.content.Context
import android.os.Build

import com.midelin.app.login.di.UserSessionManager
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.scheduler.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class ShortcutModule {

    @Provides
    fun provideAndroidShortcutManager(@ForApplication context: Context): AndroidShortcutManager =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidShortcutManagerV26(context)
        } else {
            AndroidShortcutManagerV19()
        }

    @Provides
    fun provideFandomShortcutsManager(
        androidJobScheduler: AndroidJobScheduler,
        userSessionManager: UserSessionManager,
        schedulerProvider: SchedulerProvider
    ): FandomShortcutsManager =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FandomShortcutsManagerV26(androidJobScheduler, userSessionManager, schedulerProvider)
        } else {
            FandomShortcutsManagerV19()
        }

    @Provides
    fun provideAndroidJobScheduler(@ForApplication context: Context): AndroidJobScheduler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidJobSchedulerV26(context)
        } else {
            AndroidJobSchedulerV19()
        }
}
