/*
 * One shared scope in which the collection lookups and h() throw UnsupportedPropertyError, while J
 * returns null instead of throwing, so index lookups get an absent result.
 */
package reflect.impl

import ew.f_2
import model.descriptors.l_2
import model.descriptors.u0_2
import model.descriptors.y_2
import reflect.impl.i_2

/**
 * Container for local declarations; introspecting them is not supported, so lookups throw.
 */
internal object LocalDeclarationScope : i_2() {
    override fun H(): Collection<l_2> = unsupported()
    override fun I(name: f_2): Collection<y_2> = unsupported()
    override fun J(index: Int): u0_2? = null
    override fun M(name: f_2): Collection<u0_2> = unsupported()
    override fun h(): Class<*> = unsupported()

    /**
     * Returning Nothing lets this single throw fit every override's return type.
     */
    private fun unsupported(): Nothing =
            throw UnsupportedPropertyError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
}
