/*
 * Kotlin type that also exposes its underlying Java reflection type.
 */
package runtime

import java.lang.reflect.Type
import kotlin.reflect.KType

internal interface KTypeProvider : KType {
    val type : Type
}
