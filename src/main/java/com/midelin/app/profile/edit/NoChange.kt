/*
 * A singleton save outcome for a field that was not uploaded or did not change.
 */
package com.midelin.app.profile.edit

object NoChange : SaveResult()
