/*
 * Inflates or wraps the data loader layout, whose root is a ViewAnimator holding a load indicator
 * image. Only the indicator is looked up by id. The root itself fills the viewAnimator field, so
 * getRoot() and viewAnimator return the same object.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ActivityDataLoaderBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ImageView loadIndicator;

  @NonNull
  public final ViewAnimator viewAnimator;

  private ActivityDataLoaderBinding(@NonNull ViewAnimator rootView,
      @NonNull ImageView loadIndicator, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.loadIndicator = loadIndicator;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards if requested; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_data_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataLoaderBinding bind(@NonNull View rootView) {
    int id;
    // The single required child; if it is absent, the break sends control to the exception with id
    // set to R.id.load_indicator.
    missingId: {
      id = R.id.load_indicator;
      ImageView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      // Not a lookup: the root is cast to ViewAnimator, so a root of another type throws
      // ClassCastException instead of reporting a missing id.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;
      return new ActivityDataLoaderBinding((ViewAnimator) rootView, loadIndicator, viewAnimator);
    }
    // Reached only when load_indicator is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
