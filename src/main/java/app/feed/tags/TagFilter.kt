/*
 * Turns tag DTOs into ranked Tag lists, using interest data that arrives from the observed
 * interests stream set up in init. Each update rebuilds the rank map from followed interests and
 * records display names for all topics. buildTags drops tags rejected by the caller's filter, tags
 * without a slug and slugs listed by slugListProvider, then sorts them. getFilteredTags then keeps
 * only ranked tags.
 */
package app.feed.tags

import app.di.SlugFilter
import app.di20.ServiceProvider
import com.midelin.app.api.feed.TagDTO
import com.midelin.app.feed.data.Tag
import com.midelin.app.interests.data.Interest

class TagFilter (
  userSessionManager: ServiceProvider,
  private val slugListProvider: SlugFilter
) {

  private class TagComparator : Comparator<Tag> {
    override fun compare(tag1: Tag, tag2: Tag): Int {
      // Arguments are reversed so higher ranks come first: ranks 3, 7 and unranked Int.MIN_VALUE
      // sort as 7, 3, unranked.
      return compareValues(tag2.rank, tag1.rank)
    }
  }

  private inner class InterestsObserver {
    fun updateTopicMaps(followedInterests: List<Interest>) {
      tagOrders.clear()
      followedInterests.forEach { interest ->
        interest.topics.forEach { topic ->
          if (interest.isFollowed) {
            // Only followed interests supply a rank, but names are stored for every topic.
            tagOrders[topic.slug] = interest.rank
          }
          tagNames[topic.slug] = interest.name
        }
      }
    }
  }

  private val tagOrders = mutableMapOf<String, Int>()
  private val tagNames = mutableMapOf<String, String>()

  init {
    val interestsObserver = InterestsObserver()
    userSessionManager.interestsRepository.observeInterests().subscribe {
        followedInterests -> interestsObserver.updateTopicMaps(followedInterests)
    }
  }

  private fun filterKnownTags(tags: List<Tag>?): List<Tag>? {
    val filteredTags = tags?.filter { tag -> tagOrders.containsKey(tag.topicSlug) }

    // If no tag is ranked, the full list is returned so the result is not emptied, and a null
    // input stays null.
    return if (filteredTags.isNullOrEmpty()) tags else filteredTags
  }


  fun buildTags(dto: List<TagDTO>?, filterFunction: (TagDTO) -> Boolean): List<Tag>? {
    return dto
      ?.filter { tag -> filterFunction(tag) }
      ?.mapNotNull { tag ->
        val slug = tag.topicSlug
        if (slug == null || slugListProvider.isListed(slug)) {
          null
        } else {
          Tag(
            name = tagNames[slug] ?: tag.name,
            topicSlug = slug,
            rank = tagOrders[slug] ?: Int.MIN_VALUE
          )
        }
      }
      ?.sortedWith(TagComparator())
  }


  // filter out tags for brands that aren't followed
  // if no tag belongs to a followed brand, all tags are kept
  fun getFilteredTags(dto: List<TagDTO>?, filterFunction: (TagDTO) -> Boolean): List<Tag>? {
    val filteredTags = buildTags(dto, filterFunction)

    return filterKnownTags(filteredTags)
  }
}
