/*
 * Converts interests between the domain model and the database models in both directions. Reading
 * joins one stored interest row with its topic and wiki rows into a single Interest. Writing
 * splits one Interest into an interest row plus topic and wiki link rows keyed by the interest id.
 */
package com.midelin.app.interests.data

import com.midelin.app.interests.data.db.FeaturedDbModel
import com.midelin.app.interests.data.db.ImageDbModel
import com.midelin.app.interests.data.db.InterestDbModel
import com.midelin.app.interests.data.db.InterestTopicDbModel
import com.midelin.app.interests.data.db.InterestWikiDbModel
import com.midelin.app.interests.data.db.InterestWithRelationsDbModel
import java.util.Date
import javax.inject.Inject

class InterestMapper @Inject constructor() {

    fun toInterest(dbModel: InterestWithRelationsDbModel): Interest {
        val interestDbModel = dbModel.interest

        // Topics keep only their slug and wikis only their id; other columns of the link rows are
        // not carried over.
        val topics = dbModel.topics.map { Topic(it.slug) }
        val wikis = dbModel.wikis.map { Wiki(it.wikiId) }
        val image = Image(interestDbModel.image.url, interestDbModel.image.width, interestDbModel.image.height)
        val featured = Featured(interestDbModel.featured.isFeatured, interestDbModel.featured.position)

        return Interest(interestDbModel.id, interestDbModel.name, interestDbModel.color,
                image, topics, wikis, interestDbModel.isFollowed, interestDbModel.lastInteractionDate, interestDbModel.rank,
                featured, interestDbModel.verticalSlug)
    }

    /**
     * The stored date comes from the lastInteractionDate argument, not from
     * interest.lastInteractionDate, so the caller decides which date survives.
     */
    fun toInterestDbModel(interest: Interest, lastInteractionDate: Date?): InterestDbModel {
        val image = ImageDbModel(interest.image.url, interest.image.width, interest.image.height)
        val featured = FeaturedDbModel(interest.featured.isFeatured, interest.featured.position)
        return InterestDbModel(interest.id, interest.name, interest.color, image, featured, interest.isFollowed, interest.rank,
                lastInteractionDate, interest.verticalSlug)
    }

    /**
     * One link row per wiki, each pointing back to interest.id; an interest with no wikis yields
     * an empty list.
     */
    fun toInterestWikiDbModel(interest: Interest): List<InterestWikiDbModel> {
        return interest.wikis.map { InterestWikiDbModel(it.id, interest.id) }
    }

    fun toInterestTopicDbModel(interest: Interest) : List<InterestTopicDbModel> {
        return interest.topics.map { InterestTopicDbModel(it.slug, interest.id) }
    }
}
