/*
 * Contract for starting connectivity tracking and exposing it as booleans.
 */
package com.midelin.app

import android.app.Application
import io.reactivex.Observable

interface NetworkObserver {
    fun initializeConnectivityObserver(application: Application)

    val connectivity: Observable<Boolean>
}
