/*
 * Display contract that a preview presenter drives to render a post as it will appear: author
 * details, category, tags, body sections and counters, plus hooks for opening tag search and
 * scrolling.
 */
package com.cydanix.discussions.post.creation.preview

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.section.Section

interface PostPreviewView {
    fun displayCategoryName(name: String)

    fun hideCategoryLabelInPost()

    fun displayUserData(username: String, avatarUrl: String)

    fun displaySuggestedTags(tags: List<ArticleTag>)

    fun displaySelectedTags(tags: List<ArticleTag>)

    fun displaySelectedTagLimit()

    fun displayCategoryPicker(categories: List<Category>, selectedCategory: Category)

    fun displayCategoriesButton()

    fun displayInterestName(name: String)

    fun openTagsSearch(siteId: String, interestName: String, selectedTagsIds: List<String>)

    fun displaySections(sections: List<Section>)

    fun scrollToTop()

    fun displayPreviewStats(upvoteCount: Int, replyCount: Int)

    fun displayUserBadge(resourceId: Int)

    /**
     * creationDate is nullable, so implementations must handle a post that has no date.
     */
    fun displayCreationDate(creationDate: Long?)
}
