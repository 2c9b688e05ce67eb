/*
 * A thread's opening post. It extends Post with a category, post count, poll, funnel, counter data
 * and article tags, and its constructor takes ThreadContent as content. The category id is passed
 * up to Post as categoryId, isThread reports true, and getPostType maps the funnel to a content
 * type. The with method builds an edited copy that replaces the title, JSON model, attachments,
 * last editor, article tags and sections, and optionally the category, while keeping counters,
 * permissions and moderation state.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import app.discussions.tracking2.ContentType;
import app.list.ItemType;
import app.list.ItemTypeResolver;

import com.cydanix.discussions.data.mapper.Attachments;
import com.cydanix.discussions.data.tag.ArticleTag;

import discussion.sections.Section;
import com.cydanix.commons.utils.CommonsPreconditions;

import java.util.List;
import java.util.Map;

@Keep
public class Thread extends Post {
    private final Category category;
    private final int postCount;
    private final Poll poll;
    private final Funnel funnel;
    private final CounterData counterData;
    private final List<ArticleTag> articleTags;

    public Thread(String siteId,
            String threadId,
            String postId,
            long creationDate,
            PostCreator creator,
            int postCount,
            Category category,
            List<Section> body,
            ThreadContent content,
            PostModerationState moderationState,
            UserActions userActions,
            PostPermissions permissions,
            int upvoteCount,
            PostCreator lastEditor,
            long responseTimestamp,
            Poll poll,
            Funnel funnel,
            CounterData counterData,
            List<ArticleTag> articleTags,
            Map<String, Object> jsonModel,
            Attachments attachments,
            Boolean isBlocked) {
        // isBlocked is a boxed Boolean that is unboxed for this call, so passing null throws
        // NullPointerException.
        super(siteId,
                category.getId(),
                threadId,
                postId,
                creationDate,
                creator,
                body,
                content,
                moderationState,
                userActions,
                permissions,
                upvoteCount,
                lastEditor,
                jsonModel,
                attachments,
                responseTimestamp,
                isBlocked);
        this.postCount = postCount;
        // poll, funnel, counterData and articleTags may be null; only category is checked here.
        this.category = CommonsPreconditions.checkNotNull(category);
        this.poll = poll;
        this.funnel = funnel;
        this.counterData = counterData;
        this.articleTags = articleTags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, then checks every Post field through super.equals before
        // comparing the thread fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Thread thread = (Thread) o;

        // funnel is compared by identity; Funnel is an enum, since its constants appear as switch
        // labels below.
        return postCount == thread.postCount &&
                isBlocked() == thread.isBlocked() &&
                !(category != null ? !category.equals(thread.category)
                        : thread.category != null) &&
                !(poll != null ? !poll.equals(thread.poll) : thread.poll != null) &&
                funnel == thread.funnel &&
                !(counterData != null ? !counterData.equals(thread.counterData)
                        : thread.counterData != null) &&
                (articleTags != null ? articleTags.equals(thread.articleTags)
                        : thread.articleTags == null);
    }

    @Override
    public int getAdapterId() {
        return hashCode();
    }

    public List<ArticleTag> getArticleTags() {
        return articleTags;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * The constructor only accepts ThreadContent, so content set through it always passes this
     * cast.
     */
    @Override
    public ThreadContent getContent() {
        return (ThreadContent) super.getContent();
    }

    public CounterData getCounterData() {
        return counterData;
    }

    public Funnel getFunnel() {
        return funnel;
    }

    @Override
    public ItemType getItemType() {
        return ItemTypeResolver.resolve(this);
    }

    public Poll getPoll() {
        return poll;
    }

    public int getPostCount() {
        return postCount;
    }

    @Override
    public ContentType getPostType() {
        // POLL and QUIZ map to the matching content types; every other funnel value maps to POST.
        switch (getFunnel()) {
            case POLL:
                return ContentType.POLL;
            case QUIZ:
                return ContentType.QUIZ;
            default:
                return ContentType.POST;
        }
    }

    @Override
    public int hashCode() {
        // Adds the thread-only fields to Post's hash; isBlocked is left out here as it is in Post.
        int result = super.hashCode();
        result = 31 * result + postCount;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (poll != null ? poll.hashCode() : 0);
        result = 31 * result + (funnel != null ? funnel.hashCode() : 0);
        result = 31 * result + (counterData != null ? counterData.hashCode() : 0);
        result = 31 * result + (articleTags != null ? articleTags.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isThread() {
        return true;
    }

    /**
     * The creator argument becomes the copy's lastEditor, while the original author from
     * getCreator() stays as creator.
     */
    public Thread with(String title,
            Map<String, Object> jsonModel,
            Attachments attachments,
            PostCreator creator,
            Category category,
            List<ArticleTag> articleTags,
            List<Section> sections) {
        // A null category keeps the current one; every other argument replaces the old value, even
        // when it is null.
        category = category == null ? getCategory() : category;
        // The new ThreadContent is built from the new title, the current content body and two
        // nulls. Post count, poll, funnel, counter data, timestamps and the blocked flag are
        // carried over.
        return new Thread(getSiteId(),
                getThreadId(),
                getPostId(),
                getCreationDate(),
                getCreator(),
                getPostCount(),
                category,
                sections,
                new ThreadContent(title, getContent()
                        .getBody(), null, null),
                getModerationState(),
                getUserActions(),
                getPermissions(),
                getUpvoteCount(),
                creator,
                getResponseTimestamp(),
                getPoll(),
                getFunnel(),
                getCounterData(),
                articleTags,
                jsonModel,
                attachments,
                isBlocked());
    }
}
