/*
 * Result for an unexplained failure while the device is offline.
 */
package app.connect

internal object Disconnected : ConnectResult()
