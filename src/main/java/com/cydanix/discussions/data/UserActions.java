/*
 * Serializable value of three per-user flags on a post. equals and hashCode use all three flags.
 * toString prints only two of them.
 */
package com.cydanix.discussions.data;

import java.io.Serializable;

/**
 * Immutable record of the current user's report, vote and follow flags on a post.
 */
public class UserActions implements Serializable {

    private final boolean reported;
    private final boolean upvoted;
    private final boolean followed;

    public UserActions(boolean reported, boolean upvoted, boolean followed) {
        this.reported = reported;
        this.upvoted = upvoted;
        this.followed = followed;
    }

    /**
     * This is the only accessor that uses the "is" prefix; the other two use "get".
     */
    public boolean isFollowed() {
        return followed;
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
        // Two instances are equal only when all three flags match.
        return upvoted == that.upvoted && followed == that.followed;
    }

    @Override
    public int hashCode() {
        // Example: reported and upvoted both true give 1*31+1 = 32 before followed is mixed in.
        int result = (reported ? 1 : 0);
        result = 31 * result + (upvoted ? 1 : 0);
        result = 31 * result + (followed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // followed is not printed, so two instances that differ only in followed print the same
        // text while still being unequal.
        return "UserActions{" +
                "hasReported=" + reported +
                ", hasUpvoted=" + upvoted +
                '}';
    }
}
