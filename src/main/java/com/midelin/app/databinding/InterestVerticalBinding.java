/*
 * Wraps the interest_vertical layout: a ConstraintLayout root with a header TextView, an underline
 * View, a RecyclerView and a see-all TextView. inflate builds the tree and passes its root to
 * bind. bind finds the four children by id in that order and throws naming the first one absent.
 * An instance is made only after all four lookups succeed, so its fields are non-null.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class InterestVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView verticalHeader;

  /**
   * Held as a plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View verticalHeaderUnderline;

  @NonNull
  public final RecyclerView verticalRecyclerView;

  @NonNull
  public final TextView verticalSeeAll;

  private InterestVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verticalHeader, @NonNull View verticalHeaderUnderline,
      @NonNull RecyclerView verticalRecyclerView, @NonNull TextView verticalSeeAll) {
    this.rootView = rootView;
    this.verticalHeader = verticalHeader;
    this.verticalHeaderUnderline = verticalHeaderUnderline;
    this.verticalRecyclerView = verticalRecyclerView;
    this.verticalSeeAll = verticalSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ConstraintLayout root rather than the parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.interest_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestVerticalBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.vertical_header;
      // The header is checked first; if it and the list are both absent, the message names
      // vertical_header.
      TextView verticalHeader = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeader == null) {
        break missingId;
      }

      id = R.id.vertical_header_underline;
      // Because the declared type is View, any view class carrying this id satisfies the lookup.
      View verticalHeaderUnderline = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeaderUnderline == null) {
        break missingId;
      }

      id = R.id.vertical_recycler_view;
      RecyclerView verticalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalRecyclerView == null) {
        break missingId;
      }

      id = R.id.vertical_see_all;
      TextView verticalSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeeAll == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new InterestVerticalBinding((ConstraintLayout) rootView, verticalHeader,
          verticalHeaderUnderline, verticalRecyclerView, verticalSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
