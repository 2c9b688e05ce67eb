package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions2.SectionsParser

/**
 * Every invoke resolves SectionsParser again; this class stores only the callbacks and the lookup
 * inputs.
 */
class SectionsParserInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<SectionsParser> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SectionsParser = iy.a_2.a(callbacks).g(SectionsParser::class, qualifier, parameters)
}
