/*
 * Adapts Firebase Remote Config to RemoteConfig by turning the library's fetch callback into a
 * one-shot Observable. After each successful fetch, the search layout variant is copied to the
 * tracker as a user property. The synchronous getters read whatever values are currently active.
 */
package com.midelin.app.ab

import com.midelin.app.tracking.firebase.FirebaseTracker
import io.reactivex.Observable

class FirebaseRemoteConfig(
        private val config: com.google.firebase.remoteconfig.FirebaseRemoteConfig,
        private val tracker: FirebaseTracker): RemoteConfig {
    override fun fetchRemoteConfig(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            config.fetchAndActivate().addOnCompleteListener {
                if (it.isSuccessful) {
                    setUserProperties()
                }
                // Emits the task outcome rather than an error, so a failed fetch still completes
                // the stream with false.
                emitter.onNext(it.isSuccessful)
                emitter.onComplete()
            }
        }
    }

    private fun setUserProperties() {
        val testGroup = config.getString("global_search_layout_variant")
        tracker.setUserProperty("global_search_test_group", testGroup)
    }

    override fun getString(key: String, default: String) = config.getString(key) ?: default

    override fun getLong(key: String) = config.getLong(key)

    override fun getLongAsync(key: String) = Observable.create<com.google.firebase.remoteconfig.FirebaseRemoteConfig> { emitter ->
        config.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                setUserProperties()
            }
            // The config is emitted even when the fetch fails, so the map below reads the
            // previously active or default value.
            emitter.onNext(config)
            emitter.onComplete()
        }
    }.onErrorReturn {
        // In case the fetching wasn't successful we want to return the default value instead of failing.
        config
    }.map {
        it.getLong(key)
    }
}
