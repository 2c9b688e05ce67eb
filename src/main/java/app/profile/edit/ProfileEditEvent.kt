package app.profile.edit

/**
 * Base type for the outcomes of saving profile edits, such as CloseEvent.
 * combineResults ranks these outcomes as Failed, then Updated, then everything else.
 */
sealed class ProfileEditEvent
