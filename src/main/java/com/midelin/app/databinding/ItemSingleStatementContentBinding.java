/*
 * Gives typed access to the views of the item_single_statement_content layout, which is inflated
 * straight into a parent supplied by the caller rather than under a root of its own. inflate adds
 * the layout's views to that parent and then calls bind on the same parent, so the parent becomes
 * the binding's root. bind looks up all six required children in a fixed order and builds the
 * binding only when every lookup succeeds; otherwise it throws, naming the first id it could not
 * find.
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

import java.util.Objects;

public final class ItemSingleStatementContentBinding implements ViewBinding {
  /**
   * The root is the parent given to inflate or the view given to bind, and it is never cast, so a
   * View of any type is accepted here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMetadataLayout cardMetadataLayout;

  @NonNull
  public final View cardTopGradient;

  @NonNull
  public final TextView context;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScalableTitleTextView statement;

  @NonNull
  public final TextView tagButton;

  private ItemSingleStatementContentBinding(@NonNull View rootView,
      @NonNull CardMetadataLayout cardMetadataLayout, @NonNull View cardTopGradient,
      @NonNull TextView context, @NonNull ImageView image,
      @NonNull ScalableTitleTextView statement, @NonNull TextView tagButton) {
    this.rootView = rootView;
    this.cardMetadataLayout = cardMetadataLayout;
    this.cardTopGradient = cardTopGradient;
    this.context = context;
    this.image = image;
    this.statement = statement;
    this.tagButton = tagButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleStatementContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent
    // itself, so the lookups in bind find them among the parent's children.
    inflater.inflate(R.layout.item_single_statement_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSingleStatementContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out to the throw
    // below, and only the path where all six views are found reaches the return.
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

      id = R.id.context;
      TextView context = ViewBindings.findChildViewById(rootView, id);
      if (context == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.statement;
      ScalableTitleTextView statement = ViewBindings.findChildViewById(rootView, id);
      if (statement == null) {
        break missingId;
      }

      id = R.id.tag_button;
      TextView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      return new ItemSingleStatementContentBinding(rootView, cardMetadataLayout, cardTopGradient,
          context, image, statement, tagButton);
    }
    // id still holds the last id tried, which is the first one found missing; if context and image
    // are both absent, the checks stop at context and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
