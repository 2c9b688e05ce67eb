/*
 * Holds typed references to the close icon and the message text inside the item_language_interrupt
 * layout, whose root must be a RelativeLayout. Both inflate overloads lead into bind, which looks
 * up each child by id and builds the holder, or throws an error naming the first id it could not
 * find.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemLanguageInterruptBinding implements ViewBinding {
  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView languageMessage;

  @NonNull
  private final RelativeLayout rootView;

  private ItemLanguageInterruptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconClose, @NonNull TextView languageMessage) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.languageMessage = languageMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without attaching the view. Attaching happens afterwards with addView, and only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.item_language_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageInterruptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.language_message;
      TextView languageMessage = ViewBindings.findChildViewById(rootView, id);
      if (languageMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new ItemLanguageInterruptBinding((RelativeLayout) rootView, iconClose,
          languageMessage);
    }
    // id still holds the last id tried, so for a missing message getResourceName gives the full
    // name of language_message rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
