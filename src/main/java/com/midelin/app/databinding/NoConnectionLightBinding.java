/*
 * Binds the no_connection_light layout and exposes only its LinearLayout root, because no child
 * views are looked up. Both inflate overloads end in bind, which null-checks the view and casts
 * it.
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

public final class NoConnectionLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoConnectionLightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoConnectionLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_connection_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectionLightBinding bind(@NonNull View rootView) {
    // The null check throws with the parameter name before the cast runs. A non-null view of
    // another type fails the LinearLayout cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoConnectionLightBinding((LinearLayout) rootView);
  }
}
