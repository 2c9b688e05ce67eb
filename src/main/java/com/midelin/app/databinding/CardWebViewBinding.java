/*
 * Holds typed references to the views of a web content card: a FrameLayout root plus attribution,
 * play button, share icon, tag button, top gradient, description, headline, image, metadata
 * background and time. Callers either inflate the layout fresh, optionally adding it to a parent,
 * or bind an existing view tree. Both paths end in bind, which resolves each child by ID in a
 * fixed order and fails on the first one it cannot find. The background field and the root are the
 * same FrameLayout object.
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
import com.midelin.app.shared.view.TitleTextView;

public final class CardWebViewBinding implements ViewBinding {
  /**
   * The same instance as background, kept separately so getRoot can return it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView backgroundAttribution;

  @NonNull
  public final FrameLayout backgroundPlayButton;

  @NonNull
  public final ImageView backgroundShareAction;

  @NonNull
  public final TextView backgroundTagButton;

  @NonNull
  public final View cardTopGradient;

  @NonNull
  public final TextView description;

  @NonNull
  public final TitleTextView headline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View metadataBackground;

  @NonNull
  public final TextView time;

  private CardWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull TextView backgroundAttribution, @NonNull FrameLayout backgroundPlayButton,
      @NonNull ImageView backgroundShareAction, @NonNull TextView backgroundTagButton,
      @NonNull View cardTopGradient, @NonNull TextView description,
      @NonNull TitleTextView headline, @NonNull ImageView image, @NonNull View metadataBackground,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundAttribution = backgroundAttribution;
    this.backgroundPlayButton = backgroundPlayButton;
    this.backgroundShareAction = backgroundShareAction;
    this.backgroundTagButton = backgroundTagButton;
    this.cardTopGradient = cardTopGradient;
    this.description = description;
    this.headline = headline;
    this.image = image;
    this.metadataBackground = metadataBackground;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container,
    // and the caller must add getRoot to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater still lets parent supply layout parameters for the root. The
    // view is then added by hand, only when requested. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.card_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the background view, so this cast throws ClassCastException if
      // the layout's root is not a FrameLayout. That happens before any child lookup.
      FrameLayout background = (FrameLayout) rootView;

      // Lookups run in field order and stop at the first null; id then names that view in the
      // exception below.
      id = R.id.background_attribution;
      TextView backgroundAttribution = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAttribution == null) {
        break missingId;
      }

      id = R.id.background_play_button;
      FrameLayout backgroundPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlayButton == null) {
        break missingId;
      }

      id = R.id.background_share_action;
      ImageView backgroundShareAction = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShareAction == null) {
        break missingId;
      }

      id = R.id.background_tag_button;
      TextView backgroundTagButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTagButton == null) {
        break missingId;
      }

      id = R.id.card_top_gradient;
      View cardTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (cardTopGradient == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.headline;
      // findChildViewById is generic, so a view of another type under this ID fails here with
      // ClassCastException rather than with the missing-view error.
      TitleTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.metadata_background;
      View metadataBackground = ViewBindings.findChildViewById(rootView, id);
      if (metadataBackground == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView is cast again here instead of reusing background; both refer to one object.
      return new CardWebViewBinding((FrameLayout) rootView, background, backgroundAttribution,
          backgroundPlayButton, backgroundShareAction, backgroundTagButton, cardTopGradient,
          description, headline, image, metadataBackground, time);
    }
    // Reached only through a break. It converts the failing numeric ID to its resource name; for
    // example, a missing image view yields a message ending in the image ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
