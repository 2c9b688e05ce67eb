package app.inappmessage

/**
 * Sealed root of the content-type singletons an InAppMessage carries.
 */
sealed class ContentType
