/*
 * A singleton save outcome for failures that are not network errors.
 */
package com.midelin.app.profile.edit

object Error : SaveResult()
