/*
 * Outcome of a profile edit: success with the applied attribute, network failure, other failure,
 * or no change.
 */
package com.midelin.app.profile

import app.profile.AttrEdit

sealed class ProfileEditResult {
  data class Success(
      val attEdit: AttrEdit
  ): ProfileEditResult()
  class NetworkError : ProfileEditResult()
  class Error : ProfileEditResult()
  class NoChange : ProfileEditResult()
}
