/*
 * Test replacement for RemoteConfigModule whose RemoteConfig ignores the tracker and answers at
 * once: every long is 0, fetch reports true, and getString returns the caller's default.
 */
package com.midelin.app.test.module

import com.midelin.app.ab.RemoteConfig
import com.midelin.app.ab.RemoteConfigModule
import com.midelin.app.tracking.firebase.FirebaseTracker

import io.reactivex.Observable

class TestRemoteConfigModule : RemoteConfigModule() {

    override fun provideRemoteConfig(firebaseTracker: FirebaseTracker): RemoteConfig =
        object : RemoteConfig {
            override fun getLongAsync(key: String): Observable<Long> = Observable.just(0)

            override fun getLong(key: String): Long = 0

            override fun fetchRemoteConfig(): Observable<Boolean> = Observable.just(true)

            override fun getString(key: String, default: String): String = default
        }
}
