/*
 * Binds the item_search_result_status layout: a ViewAnimator root that is also exposed as the
 * animator field, plus one TextView, error_message. bind casts the root, finds the error text
 * among its descendants and throws if it is absent; the two inflate overloads create the layout
 * and delegate to bind.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemSearchResultStatusBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final TextView errorMessage;

  private ItemSearchResultStatusBinding(@NonNull ViewAnimator rootView,
      @NonNull ViewAnimator animator, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.animator = animator;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterward returns the item's own root instead of the
    // parent.
    View root = inflater.inflate(R.layout.item_search_result_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // animator aliases rootView, so switching displayed children through animator affects the
      // same view returned by getRoot.
      ViewAnimator animator = (ViewAnimator) rootView;

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Both the root and animator arguments are the same ViewAnimator instance.
      return new ItemSearchResultStatusBinding((ViewAnimator) rootView, animator, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
