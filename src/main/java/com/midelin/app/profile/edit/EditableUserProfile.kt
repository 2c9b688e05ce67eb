/*
 * Holds unsaved avatar and bio edits, where a null avatar means unchanged.
 */
package com.midelin.app.profile.edit

import com.cydanix.discussions.data.LocalImage

data class EditableUserProfile(
  val avatar: LocalImage? = null,
  val bio: String? = null
)
