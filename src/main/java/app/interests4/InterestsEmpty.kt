/*
 * Singleton InterestsResult variant that carries no data, unlike InterestsSuccessResponse.
 */
package app.interests4

object InterestsEmpty : InterestsResult()
