/*
 * Mutable topic state; topicSlug and theme must be assigned before they are first read.
 */
package app.di11

import app.interests4.InterestTheme

class TopicState {
    var isCollapsed: Boolean = false
    lateinit var topicSlug: String
    lateinit var theme: InterestTheme
}
