/*
 * Singleton marker for the background case of the sealed LifecycleState.
 */
package app.lifecycle

object BackgroundState : LifecycleState()
