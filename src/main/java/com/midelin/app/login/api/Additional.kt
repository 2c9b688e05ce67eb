/*
 * Carries a single string detail that a LoginError may attach.
 */
package com.midelin.app.login.api

data class Additional(val field: String)
