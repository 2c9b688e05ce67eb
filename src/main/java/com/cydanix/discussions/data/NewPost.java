package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import com.cydanix.discussions.data.mapper.Attachments;

import discussions.thread.Checks;

import app.util.Equality;

/**
 * Payload for creating a reply. siteId, threadId and creatorId pass through Checks.checkString;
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
        this.siteId = Checks.checkString(siteId);
        this.threadId = Checks.checkString(threadId);
        this.body = body;
        this.creatorId = Checks.checkString(creatorId);
        this.jsonModel = jsonModel;
        this.attachments = attachments;
    }

    /**
     * All six fields take part, the same set as hashCode, so equal instances hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewPost)) return false;
        NewPost newPost = (NewPost) o;
        return Equality.equal(siteId, newPost.siteId) &&
                Equality.equal(threadId, newPost.threadId) &&
                Equality.equal(body, newPost.body) &&
                Equality.equal(creatorId, newPost.creatorId) &&
                Equality.equal(jsonModel, newPost.jsonModel) &&
                Equality.equal(attachments, newPost.attachments);
    }

    public String getSiteId() {
        return siteId;
    }

    @Override
    public int hashCode() {
        return Equality.hash(siteId, threadId, body, creatorId, jsonModel, attachments);
    }
}
