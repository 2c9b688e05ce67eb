/*
 * Edit outcome meaning at least one profile update was rejected.
 */
package app.profile.edit

object Failed : ProfileEditEvent()
