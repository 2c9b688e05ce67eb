package app.config

import zs.u_2

/**
 * getString takes a caller default instead of throwing when no value is found.
 */
interface ConfigSource {
    fun observeLong(key: String) : u_2<Long>
    fun getLong(key: String): Long
    fun getString(key: String, default: String): String
    fun fetchStatus(): u_2<Boolean>
}
