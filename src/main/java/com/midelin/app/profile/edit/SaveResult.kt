/*
 * Sealed base for the outcomes of saving profile edits.
 */
package com.midelin.app.profile.edit

sealed class SaveResult
