/*
 * Contribution that wraps a single Thread. The constructor passes true and the thread's creator up
 * to DiscussionContribution. Equality accepts subclasses through instanceof, then requires
 * superclass equality and equal threads.
 */
package com.cydanix.discussions.data;

public class ThreadContribution extends DiscussionContribution {

    private final Thread thread;

    public ThreadContribution(Thread thread) {
        // thread.getCreator() is called before the field is set, so the thread argument must not
        // be null.
        super(true, thread.getCreator());
        this.thread = thread;
    }

    public Thread getThread() {
        return thread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThreadContribution)) return false;
        if (!super.equals(o)) return false;

        ThreadContribution that = (ThreadContribution) o;

        return thread != null ? thread.equals(that.thread) : that.thread == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (thread != null ? thread.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ThreadContribution{" +
                "thread=" + thread +
                "} " + super.toString();
    }
}
