/*
 * Maps a deeplink type string and its loosely typed payload to a concrete Deeplink. The type
 * string is looked up in DataType, and each builder checks that the fields its Deeplink needs are
 * non-null. If any of those fields is missing, the builder returns StubDeeplink, so a partial
 * payload yields a stub instead of throwing. Unknown type strings also yield StubDeeplink, while
 * the fandom type yields EmptyDeeplink. Only the post and reply builders receive the push flag and
 * push request id.
 */
package app.deeplink3

import com.midelin.app.deeplink.model.Deeplink
import com.midelin.app.deeplink.model.DeeplinkData

class DeeplinkDataParser {

    /**
     * The when is exhaustive over DataType, so adding an enum constant requires a new branch here.
     */
    fun parse(
        deeplinkData: DeeplinkData,
        dataType: String,
        fromPush: Boolean,
        pushRequestId: String?
    ): Deeplink = when (DataType.fromType(dataType)) {
        DataType.CATEGORY -> buildWikiCategory(deeplinkData)
        DataType.ARTICLE -> buildWikiArticle(deeplinkData)
        DataType.USER_PROFILE -> buildUserProfile(deeplinkData)
        DataType.TAG -> buildTag(deeplinkData)
        DataType.WIKI -> buildWikiMainPage(deeplinkData)
        DataType.DISCUSSIONS_POST_LIST -> buildDiscussionPostList(deeplinkData)
        DataType.DISCUSSIONS_POST -> buildDiscussionPost(deeplinkData, fromPush, pushRequestId)
        DataType.DISCUSSIONS_REPLY -> buildDiscussionPostReply(deeplinkData, fromPush, pushRequestId)
        // The fandom type reads none of the payload and maps to EmptyDeeplink, which is distinct
        // from the StubDeeplink used for unknown or incomplete data.
        DataType.FANDOM -> Deeplink.EmptyDeeplink
        // The news type builds a FandomTopic from interestId alone.
        DataType.NEWS -> buildFandomTopic(deeplinkData)
        DataType.FANDOM_ARTICLE -> buildFandomArticle(deeplinkData)
        DataType.CURATED_ARTICLE -> buildCuratedArticle(deeplinkData)
        DataType.NOT_RECOGNIZED -> Deeplink.StubDeeplink
    }

    private fun buildCuratedArticle(deeplinkData: DeeplinkData) =
        if (deeplinkData.articleSlug != null && deeplinkData.fallbackUrl != null)
            Deeplink.CuratedArticle(deeplinkData.articleSlug, deeplinkData.fallbackUrl)
        else
            Deeplink.StubDeeplink

    private fun buildDiscussionPost(
        deeplinkData: DeeplinkData,
        fromPush: Boolean,
        pushRequestId: String?
    ) =
        if (deeplinkData.siteId != null && deeplinkData.baseUrl != null
            && deeplinkData.interestName != null && deeplinkData.postId != null
        ) {
            Deeplink.DiscussionPost(
                deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.postId,
                fromPush,
                pushRequestId
            )
        } else {
            Deeplink.StubDeeplink
        }

    /**
     * Unlike post and reply, the list requires interestId instead of postId. Categories and
     * sortType are optional and passed through, with categories converted to a List and a null
     * kept as null.
     */
    private fun buildDiscussionPostList(deeplinkData: DeeplinkData) =
        if (deeplinkData.siteId != null && deeplinkData.baseUrl != null
            && deeplinkData.interestName != null && deeplinkData.interestId != null
        ) {
            Deeplink.DiscussionPostList(
                deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.interestId,
                deeplinkData.categories?.toList(),
                deeplinkData.sortType
            )
        } else {
            Deeplink.StubDeeplink
        }

    /**
     * Requires every field buildDiscussionPost checks, plus replyId.
     */
    private fun buildDiscussionPostReply(
        deeplinkData: DeeplinkData,
        fromPush: Boolean,
        pushRequestId: String?
    ) =
        if (deeplinkData.siteId != null && deeplinkData.baseUrl != null
            && deeplinkData.interestName != null && deeplinkData.postId != null
            && deeplinkData.replyId != null
        ) {
            Deeplink.DiscussionPostReply(
                deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.postId,
                deeplinkData.replyId,
                fromPush,
                pushRequestId
            )
        } else {
            Deeplink.StubDeeplink
        }

    private fun buildWikiArticle(deeplinkData: DeeplinkData) =
        if (deeplinkData.wiki != null && deeplinkData.title != null)
            Deeplink.WikiArticle(deeplinkData.wiki, deeplinkData.title)
        else
            Deeplink.StubDeeplink

    /**
     * Same check as the curated article, except that story must also be non-null.
     */
    private fun buildFandomArticle(deeplinkData: DeeplinkData) =
        if (deeplinkData.articleSlug != null && deeplinkData.fallbackUrl != null && deeplinkData.story != null)
            Deeplink.FandomArticle(deeplinkData.story, deeplinkData.articleSlug, deeplinkData.fallbackUrl)
        else
            Deeplink.StubDeeplink

    private fun buildFandomTopic(deeplinkData: DeeplinkData) =
        if (deeplinkData.interestId != null) {
            Deeplink.FandomTopic(deeplinkData.interestId)
        } else {
            Deeplink.StubDeeplink
        }

    /**
     * theme is the only optional field here; the other five must all be non-null.
     */
    private fun buildTag(deeplinkData: DeeplinkData) =
        if (deeplinkData.siteId != null && deeplinkData.baseUrl != null
            && deeplinkData.interestName != null && deeplinkData.articleId != null
            && deeplinkData.articleTitle != null
        ) {
            Deeplink.Tag(
                deeplinkData.siteId,
                deeplinkData.baseUrl,
                deeplinkData.interestName,
                deeplinkData.articleId,
                deeplinkData.articleTitle,
                deeplinkData.theme
            )
        } else {
            Deeplink.StubDeeplink
        }

    private fun buildUserProfile(deeplinkData: DeeplinkData) =
        if (deeplinkData.siteId != null && deeplinkData.userId != null)
            Deeplink.UserProfile(
                deeplinkData.siteId,
                deeplinkData.userId
            )
        else
            Deeplink.StubDeeplink

    private fun buildWikiCategory(deeplinkData: DeeplinkData) =
        if (deeplinkData.wiki != null && deeplinkData.name != null)
            Deeplink.WikiCategory(
                deeplinkData.wiki,
                deeplinkData.name
            )
        else
            Deeplink.StubDeeplink

    /**
     * Requires languageCode and interestId; siteId and wiki are not read.
     */
    private fun buildWikiMainPage(deeplinkData: DeeplinkData) =
        if (deeplinkData.languageCode != null && deeplinkData.interestId != null)
            Deeplink.WikiMainPage(
                deeplinkData.languageCode,
                deeplinkData.interestId
            )
        else
            Deeplink.StubDeeplink

    /**
     * Each constant's type is the exact string a data type is matched against. NOT_RECOGNIZED's
     * "unknown" is matchable as well, so "unknown" resolves to it just like any unlisted value.
     */
    enum class DataType(val type: String) {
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
        NOT_RECOGNIZED("unknown");

        companion object DataTypeLookup {
            /**
             * Linear, case-sensitive, exact match. For example, "Article" or "article " finds
             * nothing and falls back to NOT_RECOGNIZED.
             */
            fun fromType(type: String) = values().firstOrNull { it.type == type } ?: NOT_RECOGNIZED
        }
    }
}
