/*
 * Wraps an inflated item_image_ad_card layout, whose root is a CardView, and gives direct
 * references to its two ProportionalImageView children, image and resolvedImage. Both inflate
 * overloads end in bind, which looks up each child by id and only then calls the private
 * constructor, so every instance holds three non-null views. If either child is missing, bind
 * throws a NullPointerException naming that id.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.ProportionalImageView;

/**
 * View binding for <code>item_image_ad_card.xml</code>.
 */
public final class ItemImageAdCardBinding implements ViewBinding {

  @NonNull public final ProportionalImageView image;

  @NonNull public final ProportionalImageView resolvedImage;

  @NonNull private final CardView rootView;

  private ItemImageAdCardBinding(
      @NonNull CardView rootView, @NonNull ProportionalImageView image,
      @NonNull ProportionalImageView resolvedImage) {
    this.rootView = rootView;
    this.image = image;
    this.resolvedImage = resolvedImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAdCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false so the call returns the item view itself and not the
    // parent, while the parent still supplies layout parameters. It is then added by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAdCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup tried, so a break leaves it naming the missing
    // view. image is checked before resolvedImage, so if both are absent the message names image.
    int id;
    missingId: {
      id = R.id.image;
      ProportionalImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.resolved_image;
      ProportionalImageView resolvedImage = ViewBindings.findChildViewById(rootView, id);
      if (resolvedImage == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a CardView throws
      // ClassCastException here.
      return new ItemImageAdCardBinding((CardView) rootView, image, resolvedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
