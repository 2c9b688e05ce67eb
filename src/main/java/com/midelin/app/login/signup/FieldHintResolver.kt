/*
 * Maps each field type to the string resource id of its heading prompt. The when must cover every
 * type, so a new type needs an entry here.
 */
package com.midelin.app.login.signup

import com.midelin.app.R
import com.midelin.authorization.data.signup.FieldType

internal object FieldHintResolver : Function1<FieldType, Int> {
    override fun invoke(fieldType: FieldType) = when (fieldType) {
        FieldType.EMAIL -> R.string.ask_email
        FieldType.USERNAME -> R.string.ask_username
        FieldType.PASSWORD -> R.string.ask_password
        FieldType.AGE -> R.string.ask_age
    }
}
