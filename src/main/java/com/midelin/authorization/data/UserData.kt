/*
 * Sealed base of EmptyUser and UserAuthData, allowing exhaustive when checks.
 */
package com.midelin.authorization.data

import androidx.annotation.Keep

@Keep
sealed class UserData
