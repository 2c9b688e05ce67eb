/*
 * Dagger module that builds each preferences wrapper from the SharedPreferences bound with the
 * @NonRemovable qualifier. Notifications preferences also get a TimeProvider. No provider is
 * scoped, so each injection creates a new wrapper.
 */
package com.midelin.app

import android.content.SharedPreferences
import com.midelin.app.api.DevOptionsPreferences
import com.midelin.app.settings.domain.ApplicationThemePreferences
import com.midelin.app.settings.notifications.NotificationsPreferences
import com.midelin.app.shared.TimeProvider
import com.midelin.core.qualifier.NonRemovable
import com.midelin.gdpr.TrackingDataPreferences
import dagger.Module
import dagger.Provides

@Module
open class PreferencesModule {
    @Provides fun provideTrackingDataPreferences(@NonRemovable sharedPreferences: SharedPreferences)
            = TrackingDataPreferences(sharedPreferences)

    @Provides fun provideDevOptionsPreferences(@NonRemovable sharedPreferences: SharedPreferences)
            = DevOptionsPreferences(sharedPreferences)

    @Provides fun provideNotificationsPreferences(@NonRemovable sharedPreferences: SharedPreferences, timeProvider: TimeProvider)
            = NotificationsPreferences(sharedPreferences, timeProvider)

    /**
     * Only this provider is open, so a subclass module can override how theme preferences are
     * created.
     */
    @Provides
    open fun provideApplicationThemePreferences(@NonRemovable sharedPreferences: SharedPreferences)
            = ApplicationThemePreferences(sharedPreferences)
}
