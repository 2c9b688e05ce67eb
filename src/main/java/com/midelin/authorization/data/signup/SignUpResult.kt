/*
 * Sealed root of sign-up outcomes, so a when over it can be exhaustive.
 */
package com.midelin.authorization.data.signup

import androidx.annotation.Keep

@Keep
sealed class SignUpResult
