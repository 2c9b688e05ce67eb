package app.fandom

/**
 * Whether the fandom view (the editorial home) is switched on.
 */
interface FandomViewFlag {
    val isEnabled: Boolean
}
