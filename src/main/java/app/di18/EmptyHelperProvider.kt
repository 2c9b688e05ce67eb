package app.di18

import app.core.StatusBarInsets

internal class EmptyHelperProvider : Function2<bz.a_2, yy.a_2, StatusBarInsets> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): StatusBarInsets {
        // Each invocation returns a new StatusBarInsets, independent of both arguments.
        return StatusBarInsets()
    }
}
