/*
 * Wraps fragment_no_fandom_followed, whose LinearLayout root holds one required view, the load
 * indicator image. inflate builds the layout, attaches it if asked, and passes it to bind, which
 * fails if the indicator is absent.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

/**
 * Binding for fragment_no_fandom_followed.
 */
public final class FragmentNoFandomFollowedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadIndicator;

  private FragmentNoFandomFollowedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadIndicator) {
    this.rootView = rootView;
    this.loadIndicator = loadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoFandomFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoFandomFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_no_fandom_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoFandomFollowedBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed. A missing indicator throws here,
    // with a message naming its resource.
    int id = R.id.load_indicator;
    ImageView loadIndicator = ViewBindings.findChildViewById(rootView, id);
    if (loadIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // If the root is not a LinearLayout, this throws ClassCastException.
    return new FragmentNoFandomFollowedBinding((LinearLayout) rootView, loadIndicator);
  }
}
