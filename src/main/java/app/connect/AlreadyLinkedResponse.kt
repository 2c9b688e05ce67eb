/*
 * Singleton connect result for an account that is already linked.
 */
package app.connect

internal object AlreadyLinkedResponse : ConnectResult()
