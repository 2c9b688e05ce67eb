package com.midelin.app.update

/**
 * Singleton exception with a fixed message, signaling update flow failures.
 */
object UpdateFlowException : Exception("Update flow exception")
