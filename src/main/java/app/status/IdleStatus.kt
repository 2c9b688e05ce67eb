/*
 * A singleton status for the idle state, with no data of its own.
 */
package app.status

object IdleStatus : Status()
