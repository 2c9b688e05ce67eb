/*
 * Edit outcome for a field that had nothing to upload.
 */
package app.profile.edit

object NoChange : ProfileEditEvent()
