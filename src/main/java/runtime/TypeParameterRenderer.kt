/*
 * Renders a type parameter as its name with a variance prefix: IN gives "in T", OUT gives "out T",
 * and the remaining invariant case gives just "T".
 */
package runtime

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

internal abstract class TypeParameterRenderer : KTypeParameter {
    companion object {
        fun render(typeParameter: KTypeParameter): String {
            val sb = StringBuilder()
            when (typeParameter.variance) {
                KVariance.IN -> sb.append("in ")
                KVariance.OUT -> sb.append("out ")
                else -> {}
            }
            sb.append(typeParameter.name)
            return sb.toString()
        }
    }
}
