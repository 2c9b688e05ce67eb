/*
 * Names the sign-up form field that a SignUpError can point at.
 */
package com.midelin.authorization.data.signup

import androidx.annotation.Keep

@Keep
enum class FieldType {
    EMAIL,
    USERNAME,
    PASSWORD,
    AGE
}
