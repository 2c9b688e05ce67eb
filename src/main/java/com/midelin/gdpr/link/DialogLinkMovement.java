/*
 * Handles clicks on URLSpan links by passing the span's URL to an optional LinkHandler. It returns
 * true when a handler received the URL and false when none was given.
 */
package com.midelin.gdpr.link;

import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class DialogLinkMovement
  extends ClickableLinkMovement<URLSpan> {

  @Nullable private final LinkHandler linkHandler;

  public DialogLinkMovement(@Nullable LinkHandler linkHandler) {
    // URLSpan.class is passed to the superclass as its span type.
    super(URLSpan.class);

    this.linkHandler = linkHandler;
  }

  @Override
  protected boolean handleClick(@NonNull TextView textView,
                                @NonNull URLSpan urlSpan) {
    // With a null handler the URL is not forwarded and the click reports false.
    if (linkHandler != null) {
      linkHandler.onLinkClicked(urlSpan.getURL());
      return true;
    }
    return false;
  }
}
