package typeutil

import java.lang.reflect.Type

/**
 * Reduces a generic Type to its erased Class via TypeUtils.getRawType.
 */
fun Type.toRawClass(): Class<*> {
    return TypeUtils.getRawType(this)
}
