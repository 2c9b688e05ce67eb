package app.inappmessage

/**
 * Singleton ContentType case, the alternative to InAppMessage's default DefaultContentType.
 */
object AlternateContentType : ContentType()
