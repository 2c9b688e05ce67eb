/*
 * A singleton command that tells the progress dialog to appear.
 */
package com.midelin.app.login.view.dto

object ShowProgress : ProgressDialogState()
