package app.di13

import app.fandom.selectedinterest.InterestPayload

/**
 * Holds a mutable reference to an [InterestPayload].
 */
class PayloadHolder {
  /**
   * This must be assigned before any read, or access throws UninitializedPropertyAccessException.
   */
  lateinit var payload: InterestPayload
}
