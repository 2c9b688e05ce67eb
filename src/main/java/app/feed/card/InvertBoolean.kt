/*
 * Boolean predicate that negates the flag, so only false values survive a filter.
 */
package app.feed.card

internal object InvertBoolean : Function1<Boolean, Boolean> {
    override fun invoke(isInterrupt: Boolean) = !isInterrupt
}
