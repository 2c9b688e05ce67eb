/*
 * Abstract serializable base for discussion items. It records whether the item is a thread and who
 * created the thread. Subclasses such as PostContribution add their own payload and chain their
 * equals and hashCode into the versions here.
 */
package com.cydanix.discussions.data;

import java.io.Serializable;

public abstract class DiscussionContribution implements Serializable {
    private final boolean isThread;
    private final PostCreator threadCreator;

    public DiscussionContribution(boolean isThread, PostCreator threadCreator) {
        this.isThread = isThread;
        this.threadCreator = threadCreator;
    }

    public PostCreator getThreadCreator() {
        return threadCreator;
    }

    public boolean isThread() {
        return isThread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets any subclass pass this level; subclasses compare their own
        // extra fields after calling this.
        if (!(o instanceof DiscussionContribution)) return false;

        DiscussionContribution that = (DiscussionContribution) o;

        if (isThread !=  that.isThread) return false;
        // The null-safe comparison treats two null creators as equal and a null against a non-null
        // creator as different.
        if (threadCreator != null ? !threadCreator.equals(that.threadCreator)
                : that.threadCreator != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: isThread true with a null threadCreator gives 1, then 31*1+0 = 31; isThread
        // false with a null creator gives 0.
        int result = (isThread ? 1 : 0);
        result = 31 * result + (threadCreator != null ? threadCreator.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DiscussionContribution{" +
                "isThread=" + isThread +
                ", threadCreator=" + threadCreator +
                '}';
    }
}
