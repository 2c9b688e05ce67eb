/*
 * Non-thread discussion contribution that wraps one Post together with the thread's creator and a
 * context id. withPost produces an edited copy by delegating to Post.with.
 */
package com.cydanix.discussions.data;

import com.cydanix.discussions.data.mapper.Attachments;

import discussion.sections.Section;

import java.util.List;
import java.util.Map;

public class PostContribution extends DiscussionContribution {
    private final Post post;
    private final String contextId;

    public PostContribution(Post post, PostCreator threadCreator, String contextId) {
        // isThread is fixed to false here, whatever the runtime type of the wrapped post.
        super(false, threadCreator);
        this.post = post;
        this.contextId = contextId;
    }

    public Post getPost() {
        return post;
    }

    public String getContextId() {
        return contextId;
    }

    /**
     * lastEditor becomes the new post's lastEditor, while the contribution keeps its current
     * threadCreator. contextId becomes the new contextId.
     */
    public PostContribution withPost(List<Section> sections,
            Map<String, Object> jsonModel,
            Attachments attachments,
            PostCreator lastEditor,
            String contextId) {
        // The wrapped post is dereferenced here, so a contribution built with a null post throws
        // on this call.
        return new PostContribution(post.with(sections, jsonModel, attachments, lastEditor),
                getThreadCreator(), contextId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostContribution)) return false;
        // The base class compares isThread and threadCreator first; after that only post is
        // compared, so contextId does not affect equality.
        if (!super.equals(o)) return false;

        PostContribution that = (PostContribution) o;

        return post != null ? post.equals(that.post) : that.post == null;
    }

    @Override
    public int hashCode() {
        // contextId is left out of the hash, matching equals.
        int result = super.hashCode();
        result = 31 * result + (post != null ? post.hashCode() : 0);
        return result;
    }
}
