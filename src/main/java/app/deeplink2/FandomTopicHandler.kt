/*
 * Turns fandom topic URLs into an InterestActivity intent by taking the slug after /topics/ and
 * resolving it through InterestLookup.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import app.interests3.InterestLookup
import com.midelin.app.interest.InterestActivity
import java.util.regex.Pattern

class FandomTopicHandler(private val slugToInterestMapper: InterestLookup) : DeepLinkHandler {
    private val topicPattern = Pattern.compile(TOPIC_PATTERN)

    override fun canHandle(url: String): Boolean {
        return topicPattern.matcher(url).matches()
    }

    override fun createIntent(context: Context, url: String, title: String): Intent? {
        val matcher = topicPattern.matcher(url)
        if (matcher.find()) {
            val topicSlug = matcher.group(3)
            val interest = slugToInterestMapper.findInterestBySlug(topicSlug)
            // No intent when the lookup finds no interest for the slug.
            return interest?.let { InterestActivity.factory.newIntent(context, it.id) }
        }
        return null
    }

    companion object {
        private const val TOPIC_PATTERN = "https?://(www\\.)?fandom(\\.wikia)?\\.com/topics/(.*)"
    }
}
