/*
 * Outcome of a profile edit: the saved attribute, offline, or failure.
 */
package app.profile

sealed class ProfileEditResult {
    data class Success(val attEdit: AttrEdit) : ProfileEditResult()
    class Offline : ProfileEditResult()
    class Failure : ProfileEditResult()
}
