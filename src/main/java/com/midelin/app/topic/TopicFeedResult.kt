/*
 * The closed result of a first-page topic request: success or error.
 */
package com.midelin.app.topic

sealed class TopicFeedResult
