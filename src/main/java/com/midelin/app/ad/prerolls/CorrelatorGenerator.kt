/*
 * Produces a correlator from the current epoch time in milliseconds.
 */
package com.midelin.app.ad.prerolls

import javax.inject.Inject

class CorrelatorGenerator @Inject constructor() {
    fun generate(): String {
        return System.currentTimeMillis().toString()
    }
}
