/*
 * Wraps the Koin lookup of SectionsParser in a no-argument function so callers can fetch it later,
 * after the callbacks' Koin instance holds its definition.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions2.SectionsParser
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class SectionsParserInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SectionsParser> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SectionsParser = callbacks.getKoin().get(SectionsParser::class, qualifier, parameters)
}
