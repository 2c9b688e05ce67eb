/*
 * Outcome of updateToken when the response is successful.
 */
package app.push

object TokenUpdateSuccess : TokenUpdateResult()
