/*
 * Holds one OriginalCard that is assigned later; reading it before assignment throws.
 */
package app.feed.article

import com.midelin.app.feed.data.OriginalCard

class OriginalCardHolder {
    lateinit var originalCard: OriginalCard
}
