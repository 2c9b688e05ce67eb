/*
 * Singleton marker for the foreground case of the sealed LifecycleState.
 */
package app.lifecycle

object ForegroundState : LifecycleState()
