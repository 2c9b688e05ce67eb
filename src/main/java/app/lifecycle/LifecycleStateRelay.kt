package app.lifecycle

import au.b_2
import zs.m_2

class LifecycleStateRelay {

    private val subject: b_2<LifecycleState> = b_2.d1()

    /**
     * Both emitters push singleton objects, so subscribers may compare states by identity.
     */
    fun emitForeground() {
        subject.d(ForegroundState)
    }

    fun emitBackground() {
        subject.d(BackgroundState)
    }

    fun getStates(): m_2<LifecycleState> = subject
}
