package app.profile.edit

/**
 * Base type for the outcomes of saving profile edits, such as CloseEvent.
 */
sealed class ProfileEditEvent
