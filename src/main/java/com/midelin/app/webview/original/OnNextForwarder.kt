package com.midelin.app.webview.original

import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the receiver's onNext.
internal class OnNextForwarder(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    PublishSubject::class.java,
    "onNext",
    "onNext(Ljava/lang/Object;)V",
    0,
),
    (Unit) -> Any? {

    /**
     * Throws ClassCastException when the receiver is not a PublishSubject instance.
     */
    override fun invoke(unit: Unit): Unit = @Suppress("UNCHECKED_CAST") (boundReceiver as PublishSubject<Unit>).onNext(unit)
}
