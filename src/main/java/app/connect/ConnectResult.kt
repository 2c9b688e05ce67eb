/*
 * Base of the closed set of outcomes that connecting an account reports.
 */
package app.connect

internal sealed class ConnectResult
