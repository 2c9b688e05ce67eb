/*
 * Sealed base that the foreground and background state singletons extend.
 */
package app.lifecycle

sealed class LifecycleState
