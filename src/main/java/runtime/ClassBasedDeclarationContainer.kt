/*
 * Declaration container that exposes the Java class backing it.
 */
package runtime

import kotlin.reflect.KDeclarationContainer

internal interface ClassBasedDeclarationContainer : KDeclarationContainer {
    val jClass : Class<*>
}
