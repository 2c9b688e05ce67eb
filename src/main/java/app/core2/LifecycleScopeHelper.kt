package app.core2

import androidx.lifecycle.w_2
import bz.a_2
import kotlin.reflect.KProperty

/**
 * Property delegate that reads and writes an a_2 on a w_2 owner.
 */
class LifecycleScopeHelper : su.c_2<w_2, a_2> {
    override operator fun getValue(thisRef: w_2, property: KProperty<*>): a_2 {
        TODO()
    }

    override operator fun setValue(thisRef: w_2, property: KProperty<*>, value: a_2) {
        TODO()
    }
}
