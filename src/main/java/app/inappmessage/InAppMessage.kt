package app.inappmessage

import app.ui.extensions.empty

/**
 * Only requestId, action, message and supportedActions are required; text fields default to
 * String.empty, deeplink fields to null.
 */
class InAppMessage(val requestId: String,
                   val action: String,
                   val message: String,
                   val url: String = String.empty,
                   val title: String = String.empty,
                   val interestId: String = String.empty,
                   val slug: String = String.empty,
                   val avatar: String = String.empty,
                   val imageUrl: String = String.empty,
                   val contentType: ContentType = DefaultContentType,
                   val supportedActions: List<SupportedAction>,
					val deeplinkData : String? = null,
					val deeplinkType : String? = null
					) {

	companion object
}
