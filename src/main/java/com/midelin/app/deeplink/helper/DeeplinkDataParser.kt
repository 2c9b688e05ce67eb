/*
 * Turns the loosely typed fields of a DeeplinkData plus a type string into one concrete Deeplink
 * variant. parseToType maps the string to the Type enum and dispatches to one builder per type.
 * Each builder checks that the fields its variant needs are non-null and otherwise returns
 * NotRecognized, so missing data yields a value instead of an exception. The push flag and request
 * id reach only the discussion post and reply builders.
 */
package com.midelin.app.deeplink.helper

import com.midelin.app.deeplink.model.Deeplink
import com.midelin.app.deeplink.model.Deeplink.CuratedArticle
import com.midelin.app.deeplink.model.Deeplink.DiscussionPost
import com.midelin.app.deeplink.model.Deeplink.DiscussionPostList
import com.midelin.app.deeplink.model.Deeplink.DiscussionPostReply
import com.midelin.app.deeplink.model.Deeplink.Fandom
import com.midelin.app.deeplink.model.Deeplink.FandomArticle
import com.midelin.app.deeplink.model.Deeplink.FandomTopic
import com.midelin.app.deeplink.model.Deeplink.NotRecognized
import com.midelin.app.deeplink.model.Deeplink.Tag
import com.midelin.app.deeplink.model.Deeplink.UserProfile
import com.midelin.app.deeplink.model.Deeplink.WikiArticle
import com.midelin.app.deeplink.model.Deeplink.WikiCategory
import com.midelin.app.deeplink.model.Deeplink.WikiMainPage
import com.midelin.app.deeplink.model.DeeplinkData
import javax.inject.Inject

class DeeplinkDataParser @Inject constructor() {

    /**
     * Each constant's string must equal the incoming type string exactly for that branch to be
     * chosen.
     */
    enum class Type(val type: String) {
        CATEGORY("category"),
        ARTICLE("article"),
        USER_PROFILE("user_profile"),
        TAG("tag"),
        WIKI("wiki"),
        DISCUSSIONS_POST_LIST("discussions_post_list"),
        DISCUSSIONS_POST("discussions_post"),
        DISCUSSIONS_REPLY("discussions_reply"),
        FANDOM("fandom"),
        NEWS("news"),
        FANDOM_ARTICLE("fandom_article"),
        CURATED_ARTICLE("curated_article"),
        /**
         * Fallback for strings that match nothing. Its value "unknown" differs from the
         * "not_recognized" type that DeeplinkHandler checks before parsing; both end up as
         * NotRecognized.
         */
        NOT_RECOGNIZED("unknown");

        companion object {

            /**
             * Case-sensitive linear search, so "Article" or any unlisted string gives
             * NOT_RECOGNIZED.
             */
            fun getType(type: String): Type = values().find { it.type == type } ?: NOT_RECOGNIZED
        }

    }

    fun parseToType(deeplinkData: DeeplinkData,
                    dataType: String,
                    fromPush: Boolean = false,
                    pushRequestId: String? = null): Deeplink {
        // Every other constant has its own branch, so the else arm only handles NOT_RECOGNIZED.
        return when (Type.getType(dataType)) {
            Type.CATEGORY -> getWikiCategoryDeeplink(deeplinkData)
            Type.ARTICLE -> getWikiArticleDeeplink(deeplinkData)
            Type.USER_PROFILE -> getUserProfileDeeplink(deeplinkData)
            Type.TAG -> getTagDeeplink(deeplinkData)
            Type.WIKI -> getWikiMainPageDeeplink(deeplinkData)
            Type.DISCUSSIONS_POST_LIST -> getDiscussionPostListDeeplink(deeplinkData)
            Type.DISCUSSIONS_POST -> getDiscussionPostDeeplink(deeplinkData, fromPush, pushRequestId)
            Type.DISCUSSIONS_REPLY -> getDiscussionPostReplyDeeplink(deeplinkData, fromPush, pushRequestId)
            // Fandom needs no fields, so this type is never rejected.
            Type.FANDOM -> Fandom
            // The "news" type string produces a FandomTopic.
            Type.NEWS -> getFandomTopicDeeplink(deeplinkData)
            Type.FANDOM_ARTICLE -> getFandomArticleDeeplink(deeplinkData)
            Type.CURATED_ARTICLE -> getCuratedArticleDeeplink(deeplinkData)
            else -> NotRecognized
        }
    }

    private fun getUserProfileDeeplink(deeplinkData: DeeplinkData): Deeplink {
        // Smart casts after these null checks let the fields pass as non-null constructor
        // arguments.
        return if (deeplinkData.siteId != null && deeplinkData.userId != null) {
            UserProfile(deeplinkData.siteId, deeplinkData.userId)
        } else {
            NotRecognized
        }
    }

    /**
     * Five fields are required. theme is passed through even when null, so a tag link without a
     * theme is still recognized.
     */
    private fun getTagDeeplink(deeplinkData: DeeplinkData): Deeplink {
        return if (deeplinkData.siteId != null &&
            deeplinkData.baseUrl != null &&
            deeplinkData.interestName != null &&
            deeplinkData.articleId != null &&
            deeplinkData.articleTitle != null
        ) {
            Tag(deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.articleId,
                deeplinkData.articleTitle,
                deeplinkData.theme)
        } else {
            NotRecognized
        }
    }

    /**
     * Category links need the wiki and the category name.
     */
    private fun getWikiCategoryDeeplink(deeplinkData: DeeplinkData): Deeplink {
        return if (deeplinkData.wiki != null && deeplinkData.name != null) {
            WikiCategory(deeplinkData.wiki, deeplinkData.name)
        } else {
            NotRecognized
        }
    }

    private fun getWikiArticleDeeplink(deeplinkData: DeeplinkData): Deeplink {
        return if (deeplinkData.wiki != null && deeplinkData.title != null) {
            WikiArticle(deeplinkData.wiki, deeplinkData.title)
        } else {
            NotRecognized
        }
    }

    private fun getWikiMainPageDeeplink(deeplinkData: DeeplinkData): Deeplink {
        // The main page needs a language code and interestId. For example, a language code with no
        // interestId gives NotRecognized.
        return if (deeplinkData.languageCode != null && deeplinkData.interestId != null) {
            WikiMainPage(deeplinkData.languageCode, deeplinkData.interestId)
        } else {
            NotRecognized
        }
    }

    /**
     * categories is optional and copied with toList, so null stays null.
     * DeeplinkAdditionalActionExecutor later emits that as an empty selection, and sortType may
     * also be null.
     */
    private fun getDiscussionPostListDeeplink(deeplinkData: DeeplinkData): Deeplink {
        return if (deeplinkData.siteId != null &&
            deeplinkData.baseUrl != null &&
            deeplinkData.interestName != null &&
            deeplinkData.interestId != null
        ) {
            DiscussionPostList(deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.interestId,
                deeplinkData.categories?.toList(),
                deeplinkData.sortType)
        } else {
            NotRecognized
        }
    }

    /**
     * fromPush and pushRequestId come from the caller, not from deeplinkData. Two identical
     * payloads can therefore give posts that differ only in these values.
     */
    private fun getDiscussionPostDeeplink(deeplinkData: DeeplinkData,
                                          fromPush: Boolean,
                                          pushRequestId: String?): Deeplink {
        return if (deeplinkData.siteId != null &&
            deeplinkData.baseUrl != null &&
            deeplinkData.interestName != null &&
            deeplinkData.postId != null
        ) {
            DiscussionPost(deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.postId,
                fromPush,
                pushRequestId)
        } else {
            NotRecognized
        }
    }

    private fun getDiscussionPostReplyDeeplink(deeplinkData: DeeplinkData,
                                               fromPush: Boolean,
                                               pushRequestId: String?): Deeplink {
        // A reply needs every field a post needs plus replyId. A missing replyId gives
        // NotRecognized; there is no fallback to the plain post.
        return if (deeplinkData.siteId != null &&
            deeplinkData.baseUrl != null &&
            deeplinkData.interestName != null &&
            deeplinkData.postId != null &&
            deeplinkData.replyId != null
        ) {
            DiscussionPostReply(deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.postId,
                deeplinkData.replyId,
                fromPush,
                pushRequestId)
        } else {
            NotRecognized
        }
    }

    private fun getFandomTopicDeeplink(deeplinkData: DeeplinkData): Deeplink {
        // The check is written inverted, but the rule is the same: only interestId is required.
        return if (deeplinkData.interestId == null) {
            NotRecognized
        } else {
            FandomTopic(deeplinkData.interestId)
        }
    }

    private fun getFandomArticleDeeplink(deeplinkData: DeeplinkData): Deeplink {
        // story, articleSlug and fallbackUrl are all required. CuratedArticle below needs the same
        // fields except story.
        return if (deeplinkData.articleSlug == null || deeplinkData.fallbackUrl == null || deeplinkData.story == null) {
            NotRecognized
        } else FandomArticle(deeplinkData.story, deeplinkData.articleSlug, deeplinkData.fallbackUrl)
    }

    private fun getCuratedArticleDeeplink(deeplinkData: DeeplinkData): Deeplink {
        return if (deeplinkData.articleSlug == null || deeplinkData.fallbackUrl == null) {
            NotRecognized
        } else CuratedArticle(deeplinkData.articleSlug, deeplinkData.fallbackUrl)
    }

}
