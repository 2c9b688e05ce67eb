package auth

/**
 * description is always given, while additional may be null.
 */
data class LoginError(
    val description: String,
    val additional: AdditionalErrorInfo?,
)
