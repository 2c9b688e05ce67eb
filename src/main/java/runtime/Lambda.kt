/*
 * Serializable lambda base that records its arity and renders itself through
 * ReflectionSupport.renderLambdaToString.
 */
package runtime

import java.io.Serializable

abstract internal class Lambda<R>(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = ReflectionSupport.renderLambdaToString(this)
}
