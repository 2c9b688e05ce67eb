/*
 * Singleton state emitted when LifecycleManager's onResume is called.
 */
package com.midelin.app.lifecycle

object OnResumeState : LifecycleState()
