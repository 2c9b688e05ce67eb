/*
 * A single shared InterestsResult value that carries no data of its own.
 */
package app.interests4

object Unknown : InterestsResult()
