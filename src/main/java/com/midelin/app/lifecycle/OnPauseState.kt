/*
 * Singleton state emitted when LifecycleManager's onPause is called.
 */
package com.midelin.app.lifecycle

object OnPauseState : LifecycleState()
