/*
 * Binds a progress dialog layout made of a FrameLayout root and one image view exposed as the load
 * indicator.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadIndicator;

  private DialogProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadIndicator) {
    this.rootView = rootView;
    this.loadIndicator = loadIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request; a true flag with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, any failure here reports load_indicator by name.
      id = R.id.load_indicator;
      ImageView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing indicator is reported even if the root
      // type is also wrong.
      return new DialogProgressBinding((FrameLayout) rootView, loadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
