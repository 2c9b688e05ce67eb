/*
 * Binds the retry item: a LinearLayout root containing another LinearLayout with ID retry_button
 * and a TextView retry_message. Both inflate overloads funnel into bind, which checks the button
 * first and then the message, throwing on the first that is absent.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout retryButton;

  @NonNull
  public final TextView retryMessage;

  private ItemRetryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout retryButton,
      @NonNull TextView retryMessage) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.retryMessage = retryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the item itself; a given parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.item_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.retry_button;
      // retryButton is typed LinearLayout, so the view with this ID must be a LinearLayout or the
      // assignment fails with ClassCastException.
      LinearLayout retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_message;
      TextView retryMessage = ViewBindings.findChildViewById(rootView, id);
      if (retryMessage == null) {
        break missingId;
      }

      return new ItemRetryBinding((LinearLayout) rootView, retryButton, retryMessage);
    }
    // Reached only via break; getResourceName turns the numeric ID into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
