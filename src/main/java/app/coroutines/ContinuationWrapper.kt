package app.coroutines

import gu.d_2
import gu.g_2
import iu.e_2

// Resumes the wrapped continuation while reporting a replaced context; the wrapped one is exposed as caller frame.
internal class ContinuationWrapper<T>(
    private val delegate: d_2<in T>,
    override val context: g_2
) : d_2<T>, e_2 {
    override fun g(result: Any?) = delegate.g(result)

    /**
     * Returns null when the delegate does not implement e_2.
     */
    override fun f(): e_2? = delegate as? e_2
}
