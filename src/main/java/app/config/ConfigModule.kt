/*
 * Registers a Koin singleton ConfigSource that wraps the Firebase Remote Config instance after
 * setting its minimum fetch interval and its in-app defaults.
 */
package app.config

import com.midelin.app.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.dsl.module

val configModule = module {
    single<ConfigSource> {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Both settings calls return tasks that are not awaited before the source is built.
        firebaseRemoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                        // six hours, in seconds
                        .setMinimumFetchIntervalInSeconds(21600L)
                        .build()
        )

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        RemoteConfigSource(firebaseRemoteConfig)
    }
}
