/*
 * Binds the item_original layout, a CardView whose root also serves as the background field. It
 * holds a top gradient view, a description, a ScalableTitleTextView headline, an image, a play
 * button and a tag text. inflate produces the card, and bind resolves the six children by id. bind
 * returns the holder only when every lookup succeeds and otherwise throws with the first missing
 * id.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.ScalableTitleTextView;

public final class ItemOriginalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final CardView background;

  /**
   * Typed as a plain View, so a view of any class with the id card_top_gradient satisfies bind.
   */
  @NonNull
  public final View cardTopGradient;

  @NonNull
  public final TextView description;

  @NonNull
  public final ScalableTitleTextView headline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView tagButton;

  private ItemOriginalBinding(@NonNull CardView rootView, @NonNull CardView background,
      @NonNull View cardTopGradient, @NonNull TextView description,
      @NonNull ScalableTitleTextView headline, @NonNull ImageView image,
      @NonNull ImageView playButton, @NonNull TextView tagButton) {
    this.rootView = rootView;
    this.background = background;
    this.cardTopGradient = cardTopGradient;
    this.description = description;
    this.headline = headline;
    this.image = image;
    this.playButton = playButton;
    this.tagButton = tagButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOriginalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException even when children are missing. id is still unassigned at this point.
      // That is allowed because no break comes before the first id assignment.
      CardView background = (CardView) rootView;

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
      ScalableTitleTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tag_button;
      TextView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      // rootView and background end up as the same instance.
      return new ItemOriginalBinding((CardView) rootView, background, cardTopGradient, description,
          headline, image, playButton, tagButton);
    }
    // Example: if headline and image are both missing, the search stops at headline, so only
    // headline is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
