/*
 * Reads config values by key, either directly or after a fetch.
 */
package app.config

import io.reactivex.Single

interface ConfigSource {
    fun observeLong(key: String) : Single<Long>
    fun getLong(key: String): Long
    fun getString(key: String, default: String): String
    fun fetchStatus(): Single<Boolean>
}
