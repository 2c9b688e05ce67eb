/*
 * Declares callbacks for reply screen events: opening, entering content, posting, navigation and
 * image actions.
 */
package com.cydanix.discussions.post.reply;

public interface ReplyTracker {
    void onReplyViewOpened();

    void onContentEntered();

    void onBackButtonClicked();

    void onPostButtonClicked();

    void onReplyImageTapped();

    void onUpButtonClicked();

    void contentLinkCreate();

    void onReplyImageDeleted();
}
