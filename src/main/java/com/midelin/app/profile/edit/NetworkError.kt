/*
 * A singleton save outcome for an edit that failed with a network error.
 */
package com.midelin.app.profile.edit

object NetworkError : SaveResult()
