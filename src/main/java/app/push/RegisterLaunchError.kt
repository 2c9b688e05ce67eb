/*
 * Failure outcome of registerToken, for unsuccessful responses and errors.
 */
package app.push

object RegisterLaunchError : RegisterResult()
