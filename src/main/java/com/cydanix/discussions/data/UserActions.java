package com.cydanix.discussions.data;

import java.io.Serializable;

/**
 * Immutable record of the current user's report and vote flags on a post.
 */
public class UserActions implements Serializable {

    private final boolean reported;
    private final boolean upvoted;
    private final boolean downvoted;

    public UserActions(boolean reported, boolean upvoted, boolean downvoted) {
        this.reported = reported;
        this.upvoted = upvoted;
        this.downvoted = downvoted;
    }

    public boolean getDownvoted() {
        return downvoted;
    }

    public boolean getReported() {
        return reported;
    }

    public boolean getUpvoted() {
        return upvoted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserActions that = (UserActions) o;

        if (reported != that.reported) return false;
        return upvoted == that.upvoted;
    }

    @Override
    public int hashCode() {
        // Example: reported and upvoted both true give 1*31+1 = 32.
        int result = (reported ? 1 : 0);
        result = 31 * result + (upvoted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserActions{" +
                "hasReported=" + reported +
                ", hasUpvoted=" + upvoted +
                '}';
    }
}
