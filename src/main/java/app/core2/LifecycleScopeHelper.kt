package app.core2

import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that reads and writes a Scope on a LifecycleOwner.
 */
class LifecycleScopeHelper : ReadWriteProperty<LifecycleOwner, Scope> {
    override operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): Scope {
        TODO()
    }

    override operator fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: Scope) {
        TODO()
    }
}
