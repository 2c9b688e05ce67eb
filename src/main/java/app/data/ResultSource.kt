/*
 * Supplies a DefinitionScope result for implementers to provide.
 */
package app.data

import app.scope.DefinitionScope

interface ResultSource {
    val result: DefinitionScope
}
