/*
 * Binds the item_quote_content layout after inflating it straight into a caller's parent, so the
 * binding's root is that parent rather than a new view. inflate attaches the content and then
 * calls bind on the parent. bind finds seven children by id, including a CardMetadataLayout and a
 * ScalableTitleTextView quote, and throws naming the first one that is absent. There is no
 * overload without a parent and no option to skip attaching.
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

public final class ItemQuoteContentBinding implements ViewBinding {
  @NonNull
  public final CardMetadataLayout cardMetadataLayout;

  @NonNull
  public final View cardTopGradient;

  @NonNull
  public final TextView context;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScalableTitleTextView quote;

  @NonNull
  public final ImageView quoteIcon;

  @NonNull
  public final TextView tagButton;

  /**
   * Typed as View rather than a layout class because it holds whatever parent was given to
   * inflate, or the view passed to bind. No cast is applied to it.
   */
  @NonNull
  private final View rootView;

  private ItemQuoteContentBinding(@NonNull View rootView,
      @NonNull CardMetadataLayout cardMetadataLayout, @NonNull View cardTopGradient,
      @NonNull TextView context, @NonNull ImageView image, @NonNull ScalableTitleTextView quote,
      @NonNull ImageView quoteIcon, @NonNull TextView tagButton) {
    this.rootView = rootView;
    this.cardMetadataLayout = cardMetadataLayout;
    this.cardTopGradient = cardTopGradient;
    this.context = context;
    this.image = image;
    this.quote = quote;
    this.quoteIcon = quoteIcon;
    this.tagButton = tagButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because bind runs on the parent itself. A null is rejected with a
    // message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null root and no attach flag attaches the inflated views to parent, so
    // the return value is not kept. bind then searches the parent for the children.
    inflater.inflate(R.layout.item_quote_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemQuoteContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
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

      id = R.id.quote;
      ScalableTitleTextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.quote_icon;
      ImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.tag_button;
      TextView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so bind places no class requirement on the root
      // itself.
      return new ItemQuoteContentBinding(rootView, cardMetadataLayout, cardTopGradient, context,
          image, quote, quoteIcon, tagButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
