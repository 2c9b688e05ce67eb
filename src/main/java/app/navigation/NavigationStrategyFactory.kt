/*
 * Maps the current state and a jump to an action, or none.
 */
package app.navigation

interface NavigationStrategyFactory {

    fun resolve(currentState: NavigationState?, jump: NavigationJump): ActivityAction?
}
