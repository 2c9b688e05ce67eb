/*
 * Binds the vertical interest list screen to typed references. inflate builds
 * R.layout.activity_interest_vertical and hands the root to bind, which requires a toolbar and a
 * RecyclerView under a LinearLayout root.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ActivityInterestVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView verticalInterestList;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ActivityInterestVerticalBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView verticalInterestList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.verticalInterestList = verticalInterestList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interest_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is looked up first, so if both views are missing, the error names toolbar, not
      // vertical_interest_list.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_interest_list;
      RecyclerView verticalInterestList = ViewBindings.findChildViewById(rootView, id);
      if (verticalInterestList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ActivityInterestVerticalBinding((LinearLayout) rootView, toolbar,
          verticalInterestList);
    }
    // Turns the recorded int ID into its resource name, for example one ending in
    // id/vertical_interest_list, so the thrown message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
