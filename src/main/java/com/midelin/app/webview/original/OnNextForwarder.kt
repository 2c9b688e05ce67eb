package com.midelin.app.webview.original

import au.b_2
import runtime.i_2

// Bound reference to the receiver's onNext.
internal class OnNextForwarder(
    receiver: Any,
) : i_2(
    1,
    receiver,
    b_2::class.java,
    "onNext",
    "onNext(Ljava/lang/Object;)V",
    0,
),
    (Unit) -> Unit {

    /**
     * Throws ClassCastException when the receiver is not a b_2 instance.
     */
    override fun invoke(p1: Unit): Unit = (b as b_2<Unit>).d(p1)
}
