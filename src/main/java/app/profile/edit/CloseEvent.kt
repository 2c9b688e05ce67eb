package app.profile.edit

/**
 * Save outcome that makes the presenter close the screen with the current profile.
 * Produced by a successful edit, and the combined result when nothing failed.
 */
object CloseEvent : ProfileEditEvent()
