/*
 * Dagger module that provides a singleton tracker and a singleton remote config. The config wraps
 * the Firebase instance, configured with a six-hour minimum fetch interval and XML defaults.
 */
package com.midelin.app.ab

import android.content.Context
import com.midelin.app.R
import com.midelin.app.tracking.firebase.FirebaseTracker
import com.midelin.core.qualifier.ForApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class RemoteConfigModule {

    // Allow this to be called once every 6 hours.
    companion object {
        /**
         * 21,600 seconds is 6 × 3,600, the six hours stated above.
         */
        const val MIN_FETCH_SECONDS = 21_600L
    }

    @Provides @Singleton fun provideFirebaseTracker(@ForApplication context: Context)
            = FirebaseTracker(context)

    @Provides @Singleton
    open fun provideRemoteConfig(firebaseTracker: FirebaseTracker): RemoteConfig {
        val config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MIN_FETCH_SECONDS)
                .build())
        // Settings and defaults are applied asynchronously, and their tasks are not awaited before
        // the wrapper is returned.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        return FirebaseRemoteConfig(config, firebaseTracker)
    }
}
