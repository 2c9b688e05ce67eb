/*
 * Immutable snapshot of a locally changed follow flag for one thread, stamped with wall-clock
 * milliseconds when it is created. ThreadFollowManager compares this stamp with a thread's
 * response timestamp to decide whether the local flag is newer than the server data. Equality
 * covers the thread id, the flag and the timestamp, so two states with the same flag created in
 * different milliseconds are not equal.
 */
package discussions.follow;

public class FollowState {

    private final String threadId;
    private final boolean following;
    private final long timestamp;

    public FollowState(String threadId, boolean following) {
        this.threadId = threadId;
        this.following = following;
        // Set once at construction from System.currentTimeMillis and never changed.
        timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFollowing() {
        return following;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FollowState that = (FollowState) o;

        if (following != that.following) return false;
        if (timestamp != that.timestamp) return false;
        return threadId != null ? threadId.equals(that.threadId) : that.threadId == null;

    }

    @Override
    public int hashCode() {
        int result = threadId != null ? threadId.hashCode() : 0;
        result = 31 * result + (following ? 1 : 0);
        // Folds the 64-bit timestamp into an int by XORing its high and low 32 bits.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
