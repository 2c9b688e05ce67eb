package app.threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay

/**
 * Sealed, so every subclass is declared in this module and package.
 */
sealed class HandlerDispatcher : CoroutineDispatcher(), Delay
