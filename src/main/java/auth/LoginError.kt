/*
 * Holds a login failure's description and optional Additional data.
 */
package auth

import com.midelin.app.login.api.Additional

data class LoginError(
    val description: String,
    val additional: Additional?,
)
