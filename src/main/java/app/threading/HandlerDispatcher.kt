/*
 * Sealed base for coroutine dispatchers that also implement Delay for timed resumption.
 */
package app.threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : CoroutineDispatcher(), Delay
