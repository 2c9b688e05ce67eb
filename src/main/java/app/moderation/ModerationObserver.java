package app.moderation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Single point of contact for all on screen moderation actions events.
 */
public class ModerationObserver {

	private static ModerationObserver instance;

	/**
	 * Each registered listener maps to a timestamp in ms since epoch, which notifyStale compares
	 * against.
	 */
	private final Map<ModerationListener, Long> listeners = new HashMap<>();

	private ModerationObserver() {
	}

	public static synchronized ModerationObserver getInstance() {
		if (instance == null) {
			instance = new ModerationObserver();
		}
		return instance;
	}

	/**
	 * Returns 0 when no listener is registered, otherwise the oldest stored timestamp.
	 */
	long getMinTimestamp() {
		return listeners.isEmpty() ? 0 : Collections.min(listeners.values());
	}

	/**
	 * The notify methods iterate the live key set. Registering or unregistering from inside a
	 * callback would throw ConcurrentModificationException.
	 */
	public void notifyUpdated(String postId, String forumId) {
		for (ModerationListener observer : listeners.keySet()) {
			observer.onUpdated(postId, forumId);
		}
	}

	/**
	 * Lets know other observers that info is stale and needs to be refreshed.
	 * Will propagate information only to moderation listeners registered with earlier timestamp
	 * than updatedTimestamp.
	 *
	 * @param updatedTimestamp time of source of update in ms from epoch
	 */
	public void notifyStale(ModerationListener moderationListener, long updatedTimestamp) {
		for (ModerationListener observer : listeners.keySet()) {
			// The comparison is strict. A listener stored at 1000 is skipped for an update at 1000
			// but notified for 1001. The source listener is always skipped.
			if (observer != moderationListener && listeners.get(observer) < updatedTimestamp) {
				observer.onStale();
			}
		}
	}

	public void notifyRemoved(String postId, ModerationListener eventTarget) {
		for (ModerationListener observer : listeners.keySet()) {
			if (observer != eventTarget) {
				observer.onRemoved(postId);
			}
		}
	}

	public void notifyChanged(String postId, String forumId) {
		for (ModerationListener observer : listeners.keySet()) {
			observer.onChanged(postId, forumId);
		}
	}

	/**
	 * An unregistered listener is ignored, so this call can never add one.
	 */
	void updateTimestamp(ModerationListener observer, long timestamp) {
		if (listeners.get(observer) == null) {
			return;
		}

		listeners.put(observer, timestamp);
	}

	/**
	 * Registering twice throws. A timestamp of 0 or less is replaced with the current time.
	 */
	public void register(ModerationListener moderationListener, long timestamp) {
		if (listeners.containsKey(moderationListener)) {
			throw new IllegalStateException("Listener is already registered");
		}

		timestamp = timestamp <= 0 ? System.currentTimeMillis() : timestamp;
		listeners.put(moderationListener, timestamp);
	}

	/**
	 * Removing an unknown listener leaves the map unchanged but still runs evictExpired.
	 */
	public void unregister(ModerationListener observer) {
		listeners.remove(observer);
		ThreadStateCache.INSTANCE.evictExpired();
	}

	public interface ModerationListener {

		/**
		 * Method called when information about post with {@code postId} has been updated.
		 * @param postId id of post that has been updated
		 * @param threadId id of thread that has been updated
		 */
		void onUpdated(String postId, String threadId);

		/**
		 * Method called when some of the observable objects notify that data they contain are stale
		 * and have to be refreshed.
		 */
		void onStale();

		/**
		 * Method called when representation of post with {@code postId} should be removed from
		 * the user view.
		 * @param postId id of post to be removed
		 */
		void onRemoved(String postId);

		void onChanged(String postId, String forumId);
	}

}
