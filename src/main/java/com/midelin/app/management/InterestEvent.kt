/*
 * Root of the closed event hierarchy that the selection repository emits.
 */
package com.midelin.app.management

sealed class InterestEvent
