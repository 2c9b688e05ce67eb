package app.core2

import androidx.lifecycle.LifecycleOwner
import bz.a_2
import kotlin.reflect.KProperty

/**
 * Property delegate that reads and writes an a_2 on a LifecycleOwner owner.
 */
class LifecycleScopeHelper : su.c_2<LifecycleOwner, a_2> {
    override operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): a_2 {
        TODO()
    }

    override operator fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: a_2) {
        TODO()
    }
}
