/*
 * Result for an unexplained failure while the device is online.
 */
package app.connect

internal object Connected : ConnectResult()
