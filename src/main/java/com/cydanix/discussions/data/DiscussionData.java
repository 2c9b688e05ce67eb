/*
 * Serializable holder for a discussion location: site id, domain, an optional thread id and post
 * id, and the thread source. All fields are final and set once in the constructor, which checks
 * the required ones, so the getters return exactly what was stored.
 */
package com.cydanix.discussions.data;

import com.cydanix.discussions.shared.DisPreconditions;

import java.io.Serializable;

public class DiscussionData implements Serializable {

    private final String siteId;
    private final String discussionDomain;
    private final String threadId;
    private final String postId;
    private final ThreadSource source;

    public DiscussionData(String siteId, String discussionDomain, String threadId, String postId, ThreadSource source) {
        // Site id and domain must be non-empty and source non-null; each check returns the value
        // it checked, which is assigned directly.
        this.siteId = DisPreconditions.checkNotEmpty(siteId);
        this.discussionDomain = DisPreconditions.checkNotEmpty(discussionDomain);
        // Thread and post ids are not checked, so they may be null or empty.
        this.threadId = threadId;
        this.postId = postId;
        this.source = DisPreconditions.checkNotNull(source);
    }

    public String getSiteId() {
        return siteId;
    }

    public String getDiscussionDomain() {
        return discussionDomain;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getPostId() {
        return postId;
    }

    public ThreadSource getSource() {
        return source;
    }
}
