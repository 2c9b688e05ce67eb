/*
 * Converts seconds to milliseconds, truncating toward zero: 2.5 gives 2500.
 */
package com.cydanix.commons.extensions

fun Double.secToMillis(): Long {
    return (this * 1000).toLong()
}
