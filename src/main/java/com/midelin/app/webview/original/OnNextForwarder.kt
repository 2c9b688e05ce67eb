package com.midelin.app.webview.original

import io.reactivex.subjects.PublishSubject
import runtime.i_2

// Bound reference to the receiver's onNext.
internal class OnNextForwarder(
    receiver: Any,
) : i_2(
    1,
    receiver,
    PublishSubject::class.java,
    "onNext",
    "onNext(Ljava/lang/Object;)V",
    0,
),
    (Unit) -> Unit {

    /**
     * Throws ClassCastException when the receiver is not a PublishSubject instance.
     */
    override fun invoke(p1: Unit): Unit = (b as PublishSubject<Unit>).d(p1)
}
