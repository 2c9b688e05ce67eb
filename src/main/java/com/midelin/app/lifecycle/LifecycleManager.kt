/*
 * Relays pause and resume calls as a stream of lifecycle states.
 */
package com.midelin.app.lifecycle

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LifecycleManager @Inject constructor() {
    /**
     * A PublishSubject keeps no last value, so subscribers see only the states emitted after they
     * subscribe.
     */
    private val lifecycleSubject = PublishSubject.create<LifecycleState>()

    fun stateObservable(): Observable<LifecycleState> {
        return lifecycleSubject
    }

    fun onPause() {
        lifecycleSubject.onNext(OnPauseState)
    }

    fun onResume() {
        lifecycleSubject.onNext(OnResumeState)
    }
}
