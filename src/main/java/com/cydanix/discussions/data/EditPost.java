/*
 * Immutable payload for editing a post. Title, body, JSON model string and attachments are stored
 * as given, with no checks and no accessors.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import com.cydanix.discussions.data.mapper.Attachments;

@Keep
public class EditPost {
    private final String title;
    private final String body;
    private final String jsonModel;
    private final Attachments attachments;

    public EditPost(String title, String body, String jsonModel, Attachments attachments) {
        this.title = title;
        this.body = body;
        this.jsonModel = jsonModel;
        this.attachments = attachments;
    }
}
