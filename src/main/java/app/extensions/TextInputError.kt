package app.extensions

import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer

/**
 * Provides a consumer that sets an error to this [TextInputLayout]
 */
fun TextInputLayout.textError(): Consumer<in CharSequence> = Consumer<CharSequence> { error ->
    this.error = error
}
