/*
 * Update result when the interests request is rejected with 401.
 */
package app.interests3

object UpdateUnauthorized : UpdateResult()
