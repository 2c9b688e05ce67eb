/*
 * Adapts Firebase Remote Config to ConfigSource, turning the completion of fetchAndActivate into
 * RxJava Singles, while the plain getters read the currently active values.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single

class RemoteConfigSource(private val config: FirebaseRemoteConfig) :
    ConfigSource {

    override fun getLong(key: String): Long = config.getLong(key)

    /**
     * Emits whether fetch-and-activate succeeded, so a failed task emits false rather than an
     * error.
     */
    override fun fetchStatus(): Single<Boolean> = Single.create { emitter ->
        config.fetchAndActivate().addOnCompleteListener { task -> emitter.onSuccess(task.isSuccessful) }
    }

    // On error the current config is used as it is.
    override fun observeLong(key: String): Single<Long> = Single
        .create<FirebaseRemoteConfig> { emitter -> config.fetchAndActivate().addOnCompleteListener { emitter.onSuccess(config) } }
        .onErrorReturn { config }
        .map { config -> config.getLong(key) }

    /**
     * A key whose stored value is empty falls back to the caller's default.
     */
    override fun getString(key: String, default: String): String = config.getString(key).takeIf(String::isNotEmpty)
        ?: default
}
