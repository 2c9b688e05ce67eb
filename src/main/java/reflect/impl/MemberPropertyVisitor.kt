/*
 * Turns descriptors into property wrappers for a container. y_2 descriptors are wrapped in j_2
 * directly. For u0_2 descriptors, the code counts which of the extension and dispatch receivers
 * are present, and then uses descriptor.S() to choose between two groups of three wrapper classes,
 * one class per count.
 */
package reflect.impl

import model.descriptors.u0_2
import model.descriptors.y_2
import reflect.impl.f_2
import reflect.impl.i_2
import reflect.impl.j_2
import reflect.impl.k_2
import reflect.impl.l_2
import reflect.impl.m_2
import reflect.impl.q_2
import reflect.impl.r_2
import reflect.impl.s_2

internal open class MemberPropertyVisitor(private val container: i_2) : iv.l_2<f_2<*>, Unit>() {
    override fun k(descriptor: y_2, data: Unit): f_2<*> =
            j_2(container, descriptor)

    override fun c(descriptor: u0_2, data: Unit): f_2<*> {
        val extensionReceiver = descriptor.P()
        val dispatchReceiver = descriptor.T()

        // The count ranges from 0 to 2; for example, an extension receiver without a dispatch
        // receiver gives 1, which selects l_2 or r_2.
        val receiversCount = (if (extensionReceiver != null) 1 else 0) + (if (dispatchReceiver != null) 1 else 0)

        if (descriptor.S()) {
            when (receiversCount) {
                0 -> return k_2(container, descriptor)
                1 -> return l_2(container, descriptor)
                2 -> return m_2(container, descriptor)
            }
        }
        else {
            when (receiversCount) {
                0 -> return q_2(container, descriptor)
                1 -> return r_2(container, descriptor)
                2 -> return s_2(container, descriptor)
            }
        }

        throw UnsupportedPropertyError("Unsupported property: $descriptor")
    }
}
