/*
 * Sealed base for sign-up error outcomes, so when-expressions over it can be exhaustive.
 */
package com.midelin.authorization.data.api.signup

import androidx.annotation.Keep

@Keep
sealed class SignUpErrorResponse
