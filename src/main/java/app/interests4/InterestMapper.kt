/*
 * Converts interests between the domain Interest model and the database models in both directions,
 * and holds no state of its own. Reading flattens one stored row, joined with its topics and
 * wikis, into a single Interest. Writing splits an Interest into a main row plus separate topic
 * and wiki link rows, each keyed by the interest id.
 */
package app.interests4

import app.interest.db.FeaturedDbModel
import app.interest.db.ImageDbModel
import app.interest.db.InterestDbModel
import app.interest.db.InterestTopicDbModel
import app.interest.db.InterestWikiDbModel
import app.interest.db.InterestWithRelationsDbModel
import com.midelin.app.interests.data.Featured
import com.midelin.app.interests.data.Image
import com.midelin.app.interests.data.Interest
import com.midelin.app.interests.data.Topic
import com.midelin.app.interests.data.Wiki
import java.util.Date

class InterestMapper {

  /**
   * Only the slug of each topic and the id of each wiki are kept; image and featured are rebuilt
   * field by field from the joined interest row.
   */
  fun toInterest(dbModel: InterestWithRelationsDbModel): Interest =
    with(dbModel) {
      val topics = topics.map { dbTopic -> Topic(dbTopic.slug) }
      val wikis = wikis.map { dbWiki -> Wiki(dbWiki.wikiId) }
      val image = Image(interest.image.url, interest.image.width, interest.image.height)
      val featured =
        Featured(interest.featured.isFeatured, interest.featured.position)

      Interest(
        interest.id,
        interest.name,
        interest.color,
        image,
        topics,
        wikis,
        interest.isFollowed,
        interest.lastInteractionDate,
        interest.rank,
        featured,
        interest.verticalSlug
      )
    }

  /**
   * The date is a parameter and not read from interest, so the caller decides which last
   * interaction date is stored.
   */
  fun toEntity(
    interest: Interest,
    lastInteractionDate: Date?
  ): InterestDbModel {
    val imageModel = ImageDbModel(
      interest.image.url,
      interest.image.width,
      interest.image.height
    )
    val featuredDb =
      FeaturedDbModel(interest.featured.isFeatured, interest.featured.position)
    return InterestDbModel(
      interest.id,
      interest.name,
      interest.color,
      imageModel,
      featuredDb,
      interest.isFollowed,
      interest.rank,
      lastInteractionDate,
      interest.verticalSlug
    )
  }

  /**
   * Each topic becomes a link row pairing its slug with interest.id; an interest with no topics
   * yields an empty list.
   */
  fun toTopicEntities(interest: Interest) =
    interest.topics.map { topic -> InterestTopicDbModel(topic.slug, interest.id) }

  fun toWikiEntities(interest: Interest) =
    interest.wikis.map { wiki -> InterestWikiDbModel(wiki.id, interest.id) }

}
