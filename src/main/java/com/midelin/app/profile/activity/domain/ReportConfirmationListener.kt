/*
 * A contract a screen implements to confirm reporting a thread or reply before calling
 * onConfirmed.
 */
package com.midelin.app.profile.activity.domain

interface ReportConfirmationListener {
    fun askForReportConrfirmation(isThread: Boolean, onConfirmed: (Unit) -> Unit)
}
