package app.navigation

/**
 * Run when the navigation router finishes the flow (sign-out): opens the screen that starts it again.
 */
interface ContextHolder {
    fun launch()
}
