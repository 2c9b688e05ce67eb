package app.profile.edit

/**
 * Produced from an Offline edit result; outranks CloseEvent but not Failed.
 */
object Updated : ProfileEditEvent()
