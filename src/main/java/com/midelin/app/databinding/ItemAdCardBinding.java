/*
 * Wraps the item_ad_card layout: a CardView root holding two TextViews, attribution and cta, plus
 * a headline ScalableTitleTextView and an ImageView. inflate builds the tree and passes its root
 * to bind. bind finds the four children by id in that order and throws naming the first one
 * absent. Only then is an instance built, so every field is non-null.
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

public final class ItemAdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final TextView cta;

  /**
   * The lookup result is cast to this type in bind, so a view with id headline of another class
   * throws ClassCastException there.
   */
  @NonNull
  public final ScalableTitleTextView headline;

  @NonNull
  public final ImageView image;

  private ItemAdCardBinding(@NonNull CardView rootView, @NonNull TextView attribution,
      @NonNull TextView cta, @NonNull ScalableTitleTextView headline, @NonNull ImageView image) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.cta = cta;
    this.headline = headline;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the CardView root for bind; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run attribution, cta, headline, image; with cta and image both absent the message
      // names cta.
      id = R.id.attribution;
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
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

      // The root must be a CardView; otherwise this cast throws ClassCastException.
      return new ItemAdCardBinding((CardView) rootView, attribution, cta, headline, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
