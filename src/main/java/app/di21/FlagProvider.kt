package app.di21

/**
 * A feature switch read at the point of use.
 */
interface FlagProvider {
    fun isEnabled(): Boolean
}
