/*
 * Binds a layout that is inflated directly into a caller-supplied parent. The parent, not an
 * inflated root, becomes the binding's root. inflate adds the layout's children to the parent and
 * then runs bind on that parent. bind requires six children found by id and throws, naming the
 * first one absent. There is no parentless inflate, because the views need an existing container
 * to land in.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.ui.CardMetadataLayout;
import com.midelin.app.shared.view.ScalableTitleTextView;

public final class ItemFactoidContentBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is whatever container the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMetadataLayout cardMetadataLayout;

  @NonNull
  public final View cardTopGradient;

  @NonNull
  public final TextView description;

  /**
   * Uses the app's ScalableTitleTextView type, so the view with id headline must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ScalableTitleTextView headline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tagButton;

  private ItemFactoidContentBinding(@NonNull View rootView,
      @NonNull CardMetadataLayout cardMetadataLayout, @NonNull View cardTopGradient,
      @NonNull TextView description, @NonNull ScalableTitleTextView headline,
      @NonNull ImageView image, @NonNull TextView tagButton) {
    this.rootView = rootView;
    this.cardMetadataLayout = cardMetadataLayout;
    this.cardTopGradient = cardTopGradient;
    this.description = description;
    this.headline = headline;
    this.image = image;
    this.tagButton = tagButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, parent is required and the inflated views are always attached to
   * it.
   */
  @NonNull
  public static ItemFactoidContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the name "parent", before the inflater
    // is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns the parent, so the new children
    // become direct members of parent.
    inflater.inflate(R.layout.item_factoid_content, parent);
    // bind searches the whole parent. If parent already holds views with these ids, the lookups
    // may resolve to those views rather than the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static ItemFactoidContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out with id holding that view's id.
    // Example: a missing tag_button is reported only after the other five were found.
    missingId: {
      id = R.id.card_metadata_layout;
      CardMetadataLayout cardMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMetadataLayout == null) {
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
      ScalableTitleTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tag_button;
      TextView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      return new ItemFactoidContentBinding(rootView, cardMetadataLayout, cardTopGradient,
          description, headline, image, tagButton);
    }
    // getResourceName gives the package:type/entry name. It throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
