/*
 * Abstraction over remote configuration: fetch status, string and long reads, and a
 * fetch-then-read long.
 */
package com.midelin.app.ab

import io.reactivex.Observable

interface RemoteConfig {
    fun fetchRemoteConfig(): Observable<Boolean>
    fun getString(key: String, default: String): String
    fun getLong(key: String): Long
    fun getLongAsync(key: String): Observable<Long>
}
