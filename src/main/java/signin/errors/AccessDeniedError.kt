package signin.errors

/** Sign-in was denied by the resource owner or the authorization server. */
object AccessDeniedError : SignInFailure()
