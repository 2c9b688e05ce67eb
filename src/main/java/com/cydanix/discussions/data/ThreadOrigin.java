/*
 * Serializable record of where a thread came from. It holds site and thread ids, which must be
 * non-empty, an unchecked creator id and source string, and a required ThreadSource.
 */
package com.cydanix.discussions.data;

import java.io.Serializable;

import com.cydanix.commons.utils.CommonsPreconditions;

public class ThreadOrigin implements Serializable {
    private final String siteId;
    private final String threadId;
    private final String creatorId;
    private final String source;
    private final ThreadSource siteSource;

    /**
     * The argument order puts source before creatorId, unlike the field order; both are String, so
     * swapping them still compiles.
     */
    public ThreadOrigin(String siteId,
            String threadId,
            String source,
            String creatorId,
            ThreadSource siteSource) {
        this.siteId = CommonsPreconditions.checkNotEmpty(siteId);
        this.threadId = CommonsPreconditions.checkNotEmpty(threadId);
        this.creatorId = creatorId;
        this.source = source;
        this.siteSource = CommonsPreconditions.checkNotNull(siteSource);
    }

    public String getThreadId() {
        return threadId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Returns the ThreadSource field; the source string is read through getBody.
     */
    public ThreadSource getSource() {
        return siteSource;
    }

    public String getBody() {
        return source;
    }
}
