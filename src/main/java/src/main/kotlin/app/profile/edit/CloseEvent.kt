package app.profile.edit

/**
 * Produced by a successful edit, and the combined result when nothing failed.
 */
object CloseEvent : ProfileEditEvent()
