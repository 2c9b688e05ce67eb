/*
 * Wraps the item_global_search_suggestion layout, a FrameLayout root holding a single TextView.
 * The inflate overloads pass the inflated root to bind, which finds the TextView by id. It returns
 * the TextView with the root, or throws a NullPointerException naming the id when it is absent.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemGlobalSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView suggestionItem;

  private ItemGlobalSearchSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView suggestionItem) {
    this.rootView = rootView;
    this.suggestionItem = suggestionItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params. When attachToParent is true, addView attaches the root,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.item_global_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalSearchSuggestionBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.suggestion_item;
      // The TextView must be a descendant of the root. A root that itself carries this id is not
      // matched, since findChildViewById skips the root.
      TextView suggestionItem = ViewBindings.findChildViewById(rootView, id);
      if (suggestionItem == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemGlobalSearchSuggestionBinding((FrameLayout) rootView, suggestionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
