/*
 * Wraps the item_wiki_item layout, whose root is a CardView, and exposes its image and title
 * children as typed fields. Both inflate overloads end in bind, which looks up each child by id
 * and either builds the binding or throws naming the first id it could not find, so a built
 * instance always holds all three views.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.ProportionalImageView;

public final class ItemWikiItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProportionalImageView wikiImage;

  @NonNull
  public final TextView wikiItemTitle;

  private ItemWikiItemBinding(@NonNull CardView rootView, @NonNull ProportionalImageView wikiImage,
      @NonNull TextView wikiItemTitle) {
    this.rootView = rootView;
    this.wikiImage = wikiImage;
    this.wikiItemTitle = wikiItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWikiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWikiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, and the parent only supplies
    // layout params. attachToParent alone decides attachment, and it needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_wiki_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWikiItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block to the shared error below.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing the error names wiki_image.
      id = R.id.wiki_image;
      ProportionalImageView wikiImage = ViewBindings.findChildViewById(rootView, id);
      if (wikiImage == null) {
        break missingId;
      }

      id = R.id.wiki_item_title;
      TextView wikiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (wikiItemTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException, even after both
      // children were found.
      return new ItemWikiItemBinding((CardView) rootView, wikiImage, wikiItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
