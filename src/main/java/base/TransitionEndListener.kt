package base

import android.transition.Transition

/**
 * A transition listener for callers that only wait for the end; the other callbacks do nothing.
 */
abstract class TransitionEndListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
