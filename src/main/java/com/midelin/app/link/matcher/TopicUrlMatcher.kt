/*
 * Recognizes topic URLs on the fandom host and opens the interest screen for the slug that follows
 * /topics/.
 */
package com.midelin.app.link.matcher

import android.content.Context
import android.content.Intent

import com.midelin.app.interest.InterestActivity
import com.midelin.app.interests.SlugToInterestMapper

import java.util.regex.Pattern

class TopicUrlMatcher constructor(private val slugToInterestMapper: SlugToInterestMapper) : UrlMatcher {

  private val topicPattern = Pattern.compile("https?://(www\\.)?fandom(\\.wikia)?\\.com/topics/(.*)")

  override fun matches(url: String): Boolean {
    return topicPattern.matcher(url).matches()
  }

  override fun getIntent(context: Context, url: String, title: String): Intent? {
    val matcher = topicPattern.matcher(url)
    if (matcher.find()) {
      val slug = matcher.group(3)
      // If the mapper cannot resolve the slug, this yields null, and the caller then falls back to
      // the web view.
      return slugToInterestMapper.map(slug)?.let { interest ->
        InterestActivity.getIntent(context, interest.id)
      }
    }

    return null
  }

}
