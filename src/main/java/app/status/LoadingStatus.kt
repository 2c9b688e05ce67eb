/*
 * A singleton status for the loading state, with no data of its own.
 */
package app.status

object LoadingStatus : Status()
