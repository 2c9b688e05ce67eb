/*
 * Suspending entry points for requesting a jump or a finish.
 */
package app.navigation

interface NavigationHandler {

    suspend fun navigate(jump: NavigationJump)

    suspend fun finish()
}
