package app.moderation;

import editor.ReplyActionListener;

import com.cydanix.discussions.domain.ActionType;

import app.discussions.tracking.DiscussionsTracker;
import app.discussions.tracking.DiscussionsTracker.TrackingScreen;

import com.google.common.base.Preconditions;

/**
 * Reply actions handler.
 */
public class ReplyActionHandler implements ReplyActionListener {

	private final ActionType actionType;
	private final TrackingScreen callback;
	/**
	 * Holds the forumId given to the constructor and is passed to every tracking call.
	 */
	private String text;

	/**
	 * Reply actions handler.
	 * @param actionType type of reply action
	 * @param callback origin action callback
	 * @param forumId forum id
	 */
	public ReplyActionHandler(ActionType actionType, TrackingScreen callback, String forumId) {
		this.actionType = Preconditions.checkNotNull(actionType);
		this.callback = Preconditions.checkNotNull(callback);
		this.text = Preconditions.checkNotNull(forumId);
	}

	/**
	 * Records the same events as onClose, so a cancel and a close are tracked alike.
	 */
	@Override
	public void onCancel() {
		// Only ADD_REPLY and EDIT_REPLY are handled. Any other type is accepted by the constructor
		// but throws IllegalArgumentException on every callback.
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReply(text, callback);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReplyEdit(text, callback);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}

	@Override
	public void onOpen() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackStartReply(text, callback);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackStartReplyEdit(text, callback);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}

	@Override
	public void onClose() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReply(text, callback);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReplyEdit(text, callback);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}

	/**
	 * Submitting records the finish event for the reply or the edit.
	 */
	@Override
	public void onSubmit() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackFinishReply(text, callback);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackFinishReplyEdit(text, callback);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}
}
