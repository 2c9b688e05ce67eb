/*
 * Serializable record tying a discussion's id, domain and name to an interest.
 */
package com.midelin.app.profile.model

import java.io.Serializable

data class Discussion(val id: String, val domain: String, val name: String, val interestId: String) : Serializable
