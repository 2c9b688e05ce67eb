/*
 * Forwards reply-editor lifecycle callbacks (open, cancel, close, submit) to DiscussionsTracker.
 * The ActionType fixed at construction chooses between the plain reply event and the reply-edit
 * event, and the forum id and tracking screen are passed with each event.
 */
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

	/**
	 * Only ADD_REPLY and EDIT_REPLY are handled. Any other value is accepted by the constructor
	 * but makes each callback throw IllegalArgumentException.
	 */
	private final ActionType actionType;
	private final TrackingScreen trackingScreen;
	private String forumId;

	/**
	 * Reply actions handler.
	 * @param actionType type of reply action
	 * @param trackingScreen origin action callback
	 * @param forumId forum id
	 */
	public ReplyActionHandler(ActionType actionType, TrackingScreen trackingScreen, String forumId) {
		// All three arguments are null-checked up front, so a null fails at construction rather
		// than at the first tracked event.
		this.actionType = Preconditions.checkNotNull(actionType);
		this.trackingScreen = Preconditions.checkNotNull(trackingScreen);
		this.forumId = Preconditions.checkNotNull(forumId);
	}

	/**
	 * Records the same close event as onClose, so the tracker cannot tell a cancel from a close.
	 */
	@Override
	public void onCancel() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReply(forumId, trackingScreen);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReplyEdit(forumId, trackingScreen);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}

	@Override
	public void onOpen() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackStartReply(forumId, trackingScreen);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackStartReplyEdit(forumId, trackingScreen);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}

	@Override
	public void onClose() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReply(forumId, trackingScreen);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackCloseReplyEdit(forumId, trackingScreen);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}

	/**
	 * Records the finish event for a new reply or an edited reply, chosen the same way as in the
	 * other callbacks.
	 */
	@Override
	public void onSubmit() {
		switch (actionType) {
			case ADD_REPLY:
				DiscussionsTracker.INSTANCE.trackFinishReply(forumId, trackingScreen);
				break;
			case EDIT_REPLY:
				DiscussionsTracker.INSTANCE.trackFinishReplyEdit(forumId, trackingScreen);
				break;
			default:
				throw new IllegalArgumentException("Wrong ActionType");
		}
	}
}
