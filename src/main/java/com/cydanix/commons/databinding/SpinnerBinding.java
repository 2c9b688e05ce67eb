/*
 * Wraps the spinner layout, whose root is itself the ProgressBar, so rootView and spinner always
 * refer to the same view and bind does no child lookups.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.commons.R;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar spinner;

  private SpinnerBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; addView does so only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the cast alone accepts null and
    // would build a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar spinner = (ProgressBar) rootView;

    return new SpinnerBinding((ProgressBar) rootView, spinner);
  }
}
