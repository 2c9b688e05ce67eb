/*
 * Holds the profile edits a user has made: an optional new avatar image file and an optional bio
 * text.
 */
package app.profile.edit

import com.cydanix.discussions.data.FileImage

data class EditableUserProfile(
        val avatar: FileImage? = null,
        val bio: String? = null
)
