/*
 * Describes a source emitting interrupt statuses for one list index.
 */
package com.cydanix.commons.interrupt

import io.reactivex.Observable

interface Interrupt {

    val index: Int
    fun observable(): Observable<InterruptStatus>
}
