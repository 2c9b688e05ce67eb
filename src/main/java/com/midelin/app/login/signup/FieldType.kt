/*
 * Names which sign-up form field a SignUpError refers to, when it refers to one.
 */
package com.midelin.app.login.signup

enum class FieldType {
    EMAIL,
    USERNAME,
    PASSWORD,
    AGE
}
