/*
 * Outcome of registerToken when the response is successful.
 */
package app.push

object RegisterSuccess : RegisterResult()
