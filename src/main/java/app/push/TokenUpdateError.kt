/*
 * Failure outcome of updateToken, for unsuccessful responses and errors.
 */
package app.push

object TokenUpdateError : TokenUpdateResult()
