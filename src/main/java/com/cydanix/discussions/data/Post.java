/*
 * Immutable, serializable model of a single reply, which also acts as a list item: its adapter id
 * is its hash code and ItemTypeResolver picks its item type. Thread extends it and overrides
 * isThread, getPostType and the item type. The with method builds an edited copy that keeps ids,
 * counters, permissions and moderation state but replaces the body sections, JSON model,
 * attachments and last editor. Because equals and hashCode cover most fields, the list id changes
 * whenever hashed content changes.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import app.discussions.tracking2.ContentType;
import app.list.ItemType;
import app.list.ItemTypeResolver;
import app.list.ListItem;

import com.cydanix.discussions.data.mapper.Attachments;

import discussion.sections.Section;
import com.cydanix.commons.utils.CommonsPreconditions;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class Post implements Serializable, ListItem {

    private final String categoryId;
    private final String siteId;
    private final String threadId;
    private final String postId;
    /**
     * Parsed body sections; may be null, and they are not part of equals or hashCode.
     */
    private final List<Section> body;
    private final PostContent content;
    private final int upvoteCount;
    private final long creationDate;
    private final long responseTimestamp;
    private final PostCreator creator;
    private final UserActions userActions;
    private final PostModerationState moderationState;
    private final PostPermissions permissions;
    private final PostCreator lastEditor;
    /**
     * Structured model of the post; a null or empty map marks the post as legacy through isLegacy.
     */
    private final Map<String, Object> jsonModel;
    private final Attachments attachments;
    private final boolean isBlocked;

    /**
     * The four ids go through CommonsPreconditions.checkNotEmpty, and content, moderationState, userActions,
     * permissions and creator through CommonsPreconditions.checkNotNull. body, lastEditor, jsonModel and
     * attachments are stored as given.
     */
    public Post(String siteId,
            String categoryId,
            String threadId,
            String postId,
            long creationDate,
            PostCreator creator,
            List<Section> body,
            PostContent content,
            PostModerationState moderationState,
            UserActions userActions,
            PostPermissions permissions,
            int upvoteCount,
            PostCreator lastEditor,
            Map<String, Object> jsonModel,
            Attachments attachments,
            long responseTimestamp,
            boolean isBlocked) {
        this.siteId = CommonsPreconditions.checkNotEmpty(siteId);
        this.categoryId = CommonsPreconditions.checkNotEmpty(categoryId);
        this.threadId = CommonsPreconditions.checkNotEmpty(threadId);
        this.postId = CommonsPreconditions.checkNotEmpty(postId);
        this.body = body;
        this.content = CommonsPreconditions.checkNotNull(content);
        this.upvoteCount = upvoteCount;
        this.creationDate = creationDate;
        this.moderationState = CommonsPreconditions.checkNotNull(moderationState);
        this.userActions = CommonsPreconditions.checkNotNull(userActions);
        this.permissions = CommonsPreconditions.checkNotNull(permissions);
        this.creator = CommonsPreconditions.checkNotNull(creator);
        this.lastEditor = lastEditor;
        this.jsonModel = jsonModel;
        this.attachments = attachments;
        this.responseTimestamp = responseTimestamp;
        this.isBlocked = isBlocked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Post)) return false;

        Post that = (Post) o;
        // Compares creation date, blocked flag, upvote count, siteId, postId, threadId, creator,
        // content, JSON model, attachments, moderation state, user actions and permissions.
        // categoryId, body, lastEditor and responseTimestamp are not compared, so posts that
        // differ only in those fields are equal.
        return getCreationDate() == that.getCreationDate() &&
                isBlocked() == that.isBlocked() &&
                getUpvoteCount() == that.getUpvoteCount() &&
                (getSiteId() != null ? getSiteId().equals(that.getSiteId())
                        : that.getSiteId() == null) &&
                (getPostId() != null ? getPostId().equals(that.getPostId())
                        : that.getPostId() == null) &&
                (getThreadId() != null ? getThreadId().equals(that.getThreadId())
                        : that.getThreadId() == null) &&
                (getCreator() != null ? getCreator().equals(that.getCreator())
                        : that.getCreator() == null) &&
                (getContent() != null ? getContent().equals(that.getContent())
                        : that.getContent() == null) &&
                (getJsonModel() != null ? getJsonModel().equals(that.getJsonModel())
                        : that.getJsonModel() == null) &&
                (getAttachments() != null ? getAttachments().equals(that.getAttachments())
                        : that.getAttachments() == null) &&
                (getModerationState() != null ? getModerationState()
                        .equals(that.getModerationState())
                        : that.getModerationState() == null) &&
                (getUserActions() != null
                        ? getUserActions().equals(that.getUserActions())
                        : that.getUserActions() == null) &&
                (getPermissions() != null
                        ? getPermissions()
                                .equals(that.getPermissions())
                        : that.getPermissions() == null);
    }

    @Override
    public int getAdapterId() {
        // The id is the hash code, so a change to any hashed field, such as a new upvote count or
        // edited content, gives the item a different adapter id.
        return hashCode();
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public List<Section> getBody() {
        return body;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public PostContent getContent() {
        return content;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public PostCreator getCreator() {
        return creator;
    }

    @Override
    public ItemType getItemType() {
        // Resolution runs on this object; Thread overrides the method with the same call.
        return ItemTypeResolver.resolve(this);
    }

    public Map<String, Object> getJsonModel() {
        return jsonModel;
    }

    public PostCreator getLastEditor() {
        return lastEditor;
    }

    public PostModerationState getModerationState() {
        return moderationState;
    }

    public PostPermissions getPermissions() {
        return permissions;
    }

    public String getPostId() {
        return postId;
    }

    public ContentType getPostType() {
        // Replies report REPLAY; Thread maps its funnel to a content type instead.
        return ContentType.REPLAY;
    }

    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getThreadId() {
        return threadId;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public UserActions getUserActions() {
        return userActions;
    }

    @Override
    public int hashCode() {
        // Hashes the fields that equals compares except isBlocked, so equal posts still get equal
        // hashes.
        int result = getSiteId() != null ? getSiteId().hashCode() : 0;
        result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
        result = 31 * result + (getThreadId() != null ? getThreadId().hashCode() : 0);
        // The long is folded into an int by XOR-ing its high and low halves. Example: creationDate
        // 4294967301 (2^32+5) has a high half of 1, so the XOR gives 2^32+4, and the int cast
        // keeps 4.
        result = 31 * result + (int) (getCreationDate() ^ getCreationDate() >>> 32);
        result = 31 * result + (getCreator() != null ? getCreator().hashCode() : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getUpvoteCount();
        result = 31 * result + (getModerationState() != null ? getModerationState().hashCode() : 0);
        result = 31 * result + (getUserActions() != null ? getUserActions().hashCode() : 0);
        result = 31 * result + (getPermissions() != null ? getPermissions().hashCode() : 0);
        result = 31 * result + (getJsonModel() != null ? getJsonModel().hashCode() : 0);
        result = 31 * result + (getAttachments() != null ? getAttachments().hashCode() : 0);
        return result;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isLegacy() {
        // Null and an empty map both count as legacy; any entry in the map makes the post
        // non-legacy.
        return jsonModel == null || jsonModel.isEmpty();
    }

    public boolean isThread() {
        // Replies report false; Thread overrides this to return true.
        return false;
    }

    @Override
    public String toString() {
        // Only content is printed, so ids and counters do not appear in logs.
        return "Post{" +
                "content=" + content +
                '}';
    }

    public Post with(List<Section> body,
            Map<String, Object> jsonModel,
            Attachments attachments,
            PostCreator lastEditor) {
        // Checks content before copying; the new Post's constructor then checks it again along
        // with the other required fields.
        CommonsPreconditions.checkNotNull(this.content);
        // Ids, creator, counters, moderation state, permissions, timestamps and the blocked flag
        // come from this post. Only the four arguments are replaced, so passing null for body,
        // jsonModel, attachments or lastEditor leaves that field null in the copy.
        return new Post(siteId, categoryId, threadId, postId, creationDate, this.creator, body,
                content, moderationState, userActions, permissions, upvoteCount, lastEditor,
                jsonModel, attachments, responseTimestamp, isBlocked);
    }
}
