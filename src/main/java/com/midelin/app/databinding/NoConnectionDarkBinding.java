/*
 * Binds the no_connection_dark layout, whose LinearLayout root has no children exposed by id, so
 * the binding carries only the root. inflate passes the inflated view to bind, which rejects null
 * and casts it to LinearLayout.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;

public final class NoConnectionDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoConnectionDarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoConnectionDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with the optional parent only providing layout params. attachToParent
    // then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.no_connection_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectionDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoConnectionDarkBinding((LinearLayout) rootView);
  }
}
