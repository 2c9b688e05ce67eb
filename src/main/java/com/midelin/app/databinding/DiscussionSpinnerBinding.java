/*
 * Wraps a layout whose root view is itself the spinner, a ProgressImageView. Binding therefore
 * needs no child lookups and exposes the same object through both getRoot and spinner.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;
import com.midelin.app.shared.view.ProgressImageView;

import java.util.Objects;

public final class DiscussionSpinnerBinding implements ViewBinding {
  @NonNull
  private final ProgressImageView rootView;

  @NonNull
  public final ProgressImageView spinner;

  private DiscussionSpinnerBinding(@NonNull ProgressImageView rootView,
      @NonNull ProgressImageView spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ProgressImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discussion_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs no ID lookups, so inflating never fails on a missing view.
    return bind(root);
  }

  @NonNull
  public static DiscussionSpinnerBinding bind(@NonNull View rootView) {
    // With no child IDs to search, there is no missing-view path. A null root is rejected here by
    // name instead of failing in the cast below.
    Objects.requireNonNull(rootView, "rootView");
    // This cast throws ClassCastException if the view passed in is not a ProgressImageView. After
    // it, spinner and rootView refer to one object.
    ProgressImageView spinner = (ProgressImageView) rootView;
    return new DiscussionSpinnerBinding((ProgressImageView) rootView, spinner);
  }
}
