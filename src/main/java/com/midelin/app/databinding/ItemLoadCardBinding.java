/*
 * Gives typed access to the load indicator image inside the item_load_card layout, which is rooted
 * in a FrameLayout. inflate creates the view tree and passes it to bind, which looks up the single
 * child and throws if it is absent.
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

public final class ItemLoadCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the id load_indicator under the root. It is never null once the binding exists,
   * because bind throws instead of building it.
   */
  @NonNull
  public final ImageView loadIndicator;

  private ItemLoadCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadIndicator) {
    this.rootView = rootView;
    this.loadIndicator = loadIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call returns the inflated root itself. With attach set to true
    // it would return the parent, so bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_load_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.load_indicator;
      ImageView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      return new ItemLoadCardBinding((FrameLayout) rootView, loadIndicator);
    }
    // There is only one lookup, so any failure here reports load_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
