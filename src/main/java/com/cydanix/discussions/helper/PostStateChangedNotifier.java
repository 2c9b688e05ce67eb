package com.cydanix.discussions.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the screens that show posts when a post's state changes elsewhere, or a thread no longer
 * exists. A screen registers with the time its data was loaded and is told at once of the threads
 * removed since.
 */
public final class PostStateChangedNotifier {

    public interface OnPostStateChangedListener {
        void onRebindAllPostItems();

        void onRebindOnePostItem(String postId);

        void onThreadNotExists(String siteId, String threadId);

        void onPostNotExists(String siteId, String postId);
    }

    private static final PostStateChangedNotifier INSTANCE = new PostStateChangedNotifier();

    private final Map<OnPostStateChangedListener, Long> listeners = new LinkedHashMap<>();
    private final List<RemovedThread> removedThreads = new ArrayList<>();

    public static PostStateChangedNotifier get() {
        return INSTANCE;
    }

    public synchronized void registerOnPostStateChangedListener(OnPostStateChangedListener listener, long loadedDataTimestamp) {
        listeners.put(listener, loadedDataTimestamp);
        for (RemovedThread removed : removedThreads) {
            if (removed.time > loadedDataTimestamp) {
                listener.onThreadNotExists(removed.siteId, removed.threadId);
            }
        }
    }

    public synchronized void unregisterOnPostStateChangedListener(OnPostStateChangedListener listener) {
        listeners.remove(listener);
    }

    public void notifyOnThreadNotExists(String siteId, String threadId) {
        List<OnPostStateChangedListener> current;
        synchronized (this) {
            removedThreads.add(new RemovedThread(siteId, threadId, System.currentTimeMillis()));
            current = new ArrayList<>(listeners.keySet());
        }
        for (OnPostStateChangedListener listener : current) {
            listener.onThreadNotExists(siteId, threadId);
        }
    }

    /**
     * Has every registered screen but the one where the change was made rebind the post.
     */
    void notifyOnPostStateChanged(String postId, OnPostStateChangedListener source) {
        List<OnPostStateChangedListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners.keySet());
        }
        for (OnPostStateChangedListener listener : current) {
            if (listener != source) {
                listener.onRebindOnePostItem(postId);
            }
        }
    }

    private static final class RemovedThread {
        final String siteId;
        final String threadId;
        final long time;

        RemovedThread(String siteId, String threadId, long time) {
            this.siteId = siteId;
            this.threadId = threadId;
            this.time = time;
        }
    }
}
