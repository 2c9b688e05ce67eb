/*
 * Result when sign-in or account linking returns HTTP 401.
 */
package app.connect

internal object InvalidCredentials : ConnectResult()
