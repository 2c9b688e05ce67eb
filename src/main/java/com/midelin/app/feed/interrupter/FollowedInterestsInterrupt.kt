/*
 * Emits one FollowedInterests item at index 0 and never fails. InterruptsComparator puts that item
 * last whatever its index.
 */
package com.midelin.app.feed.interrupter

import com.midelin.app.feed.data.FollowedInterests
import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus
import io.reactivex.Observable

class FollowedInterestsInterrupt() : Interrupt {

    override fun observable(): Observable<InterruptStatus> = Observable.just(InterruptLoaded(index, item = FollowedInterests()))
    override val index = 0
}
