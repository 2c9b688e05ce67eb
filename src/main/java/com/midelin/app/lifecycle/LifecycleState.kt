/*
 * Sealed root of the pause and resume states that LifecycleManager emits.
 */
package com.midelin.app.lifecycle

sealed class LifecycleState
