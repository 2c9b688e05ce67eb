/*
 * Boolean predicate that passes the flag unchanged, so only true values survive a filter.
 */
package app.feed.card

internal object IdentityBoolean : Function1<Boolean, Boolean> {
    override fun invoke(isInterrupt: Boolean) = isInterrupt
}
