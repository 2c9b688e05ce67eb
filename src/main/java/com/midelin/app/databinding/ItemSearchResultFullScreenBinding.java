/*
 * Binds the full-screen search result status item, whose root is a ViewAnimator containing an
 * error_message TextView. The animator field and getRoot return the same object, since the root
 * view is itself the animator; bind only has to search for the error text. inflate produces the
 * view from item_search_result_full_screen and then calls bind.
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

public final class ItemSearchResultFullScreenBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final TextView errorMessage;

  private ItemSearchResultFullScreenBinding(@NonNull ViewAnimator rootView,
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
  public static ItemSearchResultFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultFullScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // No lookup is needed: the animator is the root, so this cast throws ClassCastException
      // rather than breaking out when the root is not a ViewAnimator.
      ViewAnimator animator = (ViewAnimator) rootView;

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        // id was set to R.id.error_message just above, so the message always names that view when
        // this branch is taken.
        break missingId;
      }

      return new ItemSearchResultFullScreenBinding((ViewAnimator) rootView, animator, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
