package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import zs.u_2

class RemoteConfigSource(private val config: FirebaseRemoteConfig) :
    ConfigSource {

    override fun getLong(key: String): Long = config.getLong(key)

    override fun fetchStatus(): u_2<Boolean> = u_2.e { emitter ->
        config.i().c { task -> emitter.a(task.p()) }
    }

    // On error the current config is used as it is.
    override fun observeLong(key: String): u_2<Long> = u_2
        .e<FirebaseRemoteConfig> { emitter -> config.i().c { emitter.a(config) } }
        .B { config }
        .u { config -> config.getLong(key) }

    /**
     * An empty string counts as missing and yields the default, so an empty remote value can never
     * be returned.
     */
    override fun getString(key: String, default: String): String = config.getString(key).takeIf(String::isNotEmpty)
        ?: default
}
