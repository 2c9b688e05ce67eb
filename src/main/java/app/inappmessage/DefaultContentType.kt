package app.inappmessage

/**
 * Singleton ContentType that InAppMessage uses when no content type is given.
 */
object DefaultContentType : ContentType()
