/*
 * Binds the search_bar layout, whose SearchConstraintLayout root is exposed both through getRoot
 * and as bar, along with close and icon ImageViews and an EditText input. inflate builds the tree
 * and passes it to bind. bind casts the root first, then finds the three children by id in a fixed
 * order and throws with the resource name of the first one that is absent.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.search.SearchConstraintLayout;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final SearchConstraintLayout rootView;

  @NonNull
  public final SearchConstraintLayout bar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  private SearchBarBinding(@NonNull SearchConstraintLayout rootView,
      @NonNull SearchConstraintLayout bar, @NonNull ImageView close, @NonNull ImageView icon,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.bar = bar;
    this.close = close;
    this.icon = icon;
    this.input = input;
  }

  @Override
  @NonNull
  public SearchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that attachToParent alone decides whether addView runs,
    // and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block to the shared error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when children are also missing. bar is the same object as rootView.
      SearchConstraintLayout bar = (SearchConstraintLayout) rootView;

      // When several ids are absent, the error names the earliest in this order: close, then icon,
      // then input.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new SearchBarBinding((SearchConstraintLayout) rootView, bar, close, icon, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
