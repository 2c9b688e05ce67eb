/*
 * Publishes foreground and background transitions through a PublishSubject; there is no replay, so
 * a subscriber sees only the states emitted after it subscribes.
 */
package app.lifecycle

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class LifecycleStateRelay {

    private val subject: PublishSubject<LifecycleState> = PublishSubject.create()

    fun emitForeground() {
        subject.onNext(ForegroundState)
    }

    fun emitBackground() {
        subject.onNext(BackgroundState)
    }

    fun getStates(): Observable<LifecycleState> = subject
}
