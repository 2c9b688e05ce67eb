/*
 * A singleton command that tells the progress dialog to hide.
 */
package com.midelin.app.login.view.dto

object HideProgress : ProgressDialogState()
