package app.profile.edit

/**
 * combineResults ranks these outcomes as Failed, then Updated, then everything else.
 */
sealed class ProfileEditEvent
