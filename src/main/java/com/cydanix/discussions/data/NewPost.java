/*
 * Immutable payload for posting a reply into a thread, compared by value across all six fields, so
 * two payloads with the same content are equal and hash alike.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import com.cydanix.discussions.data.mapper.Attachments;

import com.cydanix.commons.utils.CommonsPreconditions;

import java.util.Objects;

/**
 * Payload for creating a reply. siteId, threadId and creatorId pass through CommonsPreconditions.checkNotEmpty;
 * body, jsonModel and attachments are stored as given.
 */
@Keep
public class NewPost {
    private final String siteId;
    private final String threadId;
    private final String body;
    private final String creatorId;
    private final String jsonModel;
    private final Attachments attachments;

    public NewPost(String siteId, String threadId, String body, String creatorId,
            String jsonModel, Attachments attachments) {
        this.siteId = CommonsPreconditions.checkNotEmpty(siteId);
        this.threadId = CommonsPreconditions.checkNotEmpty(threadId);
        // body, jsonModel and attachments may be null; Objects.equals treats two nulls as equal,
        // and Objects.hash hashes a null as 0.
        this.body = body;
        this.creatorId = CommonsPreconditions.checkNotEmpty(creatorId);
        this.jsonModel = jsonModel;
        this.attachments = attachments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of instanceof, a subclass instance with the same fields compares equal to a
        // NewPost.
        if (!(o instanceof NewPost)) return false;
        NewPost newPost = (NewPost) o;
        return Objects.equals(siteId, newPost.siteId) &&
                Objects.equals(threadId, newPost.threadId) &&
                Objects.equals(body, newPost.body) &&
                Objects.equals(creatorId, newPost.creatorId) &&
                Objects.equals(jsonModel, newPost.jsonModel) &&
                Objects.equals(attachments, newPost.attachments);
    }

    /**
     * siteId is the only field with a getter in this class.
     */
    public String getSiteId() {
        return siteId;
    }

    @Override
    public int hashCode() {
        // Objects.hash builds an array of the six fields in this order on each call; the field set
        // matches equals, so equal payloads get equal hashes.
        return Objects.hash(siteId, threadId, body, creatorId, jsonModel, attachments);
    }
}
