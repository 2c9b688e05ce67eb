/*
 * Binds the item_notification_empty layout, whose root LinearLayout is itself the zero-state view.
 * bind needs no child lookups and so can never report a missing id.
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

public final class ItemNotificationEmptyBinding implements ViewBinding {
  /**
   * The same object as the root returned by getRoot: both names refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout notificationsZeroState;

  @NonNull
  private final LinearLayout rootView;

  private ItemNotificationEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationsZeroState) {
    this.rootView = rootView;
    this.notificationsZeroState = notificationsZeroState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationEmptyBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the annotation alone does not stop a null at run time. A
    // root that is not a LinearLayout instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout notificationsZeroState = (LinearLayout) rootView;

    return new ItemNotificationEmptyBinding((LinearLayout) rootView, notificationsZeroState);
  }
}
