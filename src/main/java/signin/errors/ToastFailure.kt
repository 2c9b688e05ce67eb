package signin.errors

/** A sign-in failure whose message the sign-in screen shows as a toast (the server could not be reached). */
data class ToastFailure(val message: String) : SignInFailure()
