package app.auth

/**
 * A sign-out that runs on its own once started; UnauthorizedInterceptor starts it on a 401.
 */
interface PlaybackSource {
    fun execute()
}
