/*
 * The sealed parent of the progress-dialog commands, such as show and hide.
 */
package com.midelin.app.login.view.dto

sealed class ProgressDialogState
