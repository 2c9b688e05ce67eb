/*
 * Singleton predicate that returns true whether called with one argument or none.
 */
package app.threading2

object AlwaysTrue : (Any) -> Boolean, () -> Boolean {
    override fun invoke(ignored: Any): Boolean {
        return true
    }

    override fun invoke(): Boolean {
        return true
    }
}
