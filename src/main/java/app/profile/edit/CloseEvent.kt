package app.profile.edit

/**
 * Save outcome that makes the presenter close the screen with the current profile.
 */
object CloseEvent : ProfileEditEvent()
