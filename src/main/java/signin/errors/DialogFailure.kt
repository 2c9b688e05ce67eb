package signin.errors

/** A sign-in failure whose message the sign-in screen shows in a dialog. */
data class DialogFailure(val message: String) : SignInFailure()
