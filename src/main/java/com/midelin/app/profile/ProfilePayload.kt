/*
 * A serializable site and discussion-domain pair, used for discussion filtering and the activity
 * tab.
 */
package com.midelin.app.profile

import java.io.Serializable

data class ProfilePayload(
    val siteId: String,
    val discussionDomain: String
) : Serializable
