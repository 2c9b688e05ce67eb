/*
 * Binds the foreground button row of a web card: a FrameLayout root plus attribution text, play
 * button, share icon and tag button, each resolved by ID. Both inflate overloads build a fresh
 * view from the layout and pass it to bind. bind throws a NullPointerException naming the first
 * child it cannot find. The buttonsLayout field and the root are one and the same FrameLayout.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class CardWebViewButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout buttonsLayout;

  @NonNull
  public final TextView foregroundAttribution;

  @NonNull
  public final FrameLayout foregroundPlayButton;

  @NonNull
  public final ImageView foregroundShareAction;

  @NonNull
  public final TextView foregroundTagButton;

  private CardWebViewButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buttonsLayout, @NonNull TextView foregroundAttribution,
      @NonNull FrameLayout foregroundPlayButton, @NonNull ImageView foregroundShareAction,
      @NonNull TextView foregroundTagButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.foregroundAttribution = foregroundAttribution;
    this.foregroundPlayButton = foregroundPlayButton;
    this.foregroundShareAction = foregroundShareAction;
    this.foregroundTagButton = foregroundTagButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWebViewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is attached nowhere and the caller must add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWebViewButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so parent can still supply layout parameters
    // when attachToParent is false. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.card_web_view_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWebViewButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a non-FrameLayout root fails with ClassCastException
      // before any missing-ID error could be reported.
      FrameLayout buttonsLayout = (FrameLayout) rootView;

      // Order matters only for error reporting: if both attribution and tag button are absent, the
      // message names attribution because it is checked first.
      id = R.id.foreground_attribution;
      TextView foregroundAttribution = ViewBindings.findChildViewById(rootView, id);
      if (foregroundAttribution == null) {
        break missingId;
      }

      id = R.id.foreground_play_button;
      FrameLayout foregroundPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (foregroundPlayButton == null) {
        break missingId;
      }

      id = R.id.foreground_share_action;
      ImageView foregroundShareAction = ViewBindings.findChildViewById(rootView, id);
      if (foregroundShareAction == null) {
        break missingId;
      }

      id = R.id.foreground_tag_button;
      TextView foregroundTagButton = ViewBindings.findChildViewById(rootView, id);
      if (foregroundTagButton == null) {
        break missingId;
      }

      return new CardWebViewButtonsBinding((FrameLayout) rootView, buttonsLayout,
          foregroundAttribution, foregroundPlayButton, foregroundShareAction, foregroundTagButton);
    }
    // Only reached through a break; the recorded ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
