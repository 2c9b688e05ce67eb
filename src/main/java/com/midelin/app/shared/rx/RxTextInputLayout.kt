/*
 * Lets an RxJava stream set a TextInputLayout's error text by subscribing this Consumer.
 */
package com.midelin.app.shared.rx

import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer

fun TextInputLayout.textError(): Consumer<in CharSequence> = Consumer<CharSequence> {
    error = it
}
