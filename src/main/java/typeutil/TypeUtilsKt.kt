package typeutil

import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reduces a generic Type to its erased Class via Types.getRawType.
 */
fun Type.toRawClass(): Class<*> {
    return Types.getRawType(this)
}
