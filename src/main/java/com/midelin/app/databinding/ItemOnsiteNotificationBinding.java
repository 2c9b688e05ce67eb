/*
 * Binds the item_onsite_notification row, a ConstraintLayout holding an AvatarView inside a
 * FrameLayout wrapper, text views for the notification, its community and its date, and a read
 * indicator. inflate builds the tree and passes it to bind. bind looks up the six children in a
 * fixed order and constructs the holder once all of them exist. The first missing id ends the
 * lookups and is reported by name in a NullPointerException.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.cydanix.discussions.view.AvatarView;
import com.cydanix.discussions.view.NotificationCircleView;

public final class ItemOnsiteNotificationBinding implements ViewBinding {
  /**
   * Looked up before avatarWrapper, so when both are absent the error names avatar.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout avatarWrapper;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView notificationCommunity;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final NotificationCircleView readIndicator;

  @NonNull
  private final ConstraintLayout rootView;

  private ItemOnsiteNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull FrameLayout avatarWrapper,
      @NonNull TextView notification, @NonNull TextView notificationCommunity,
      @NonNull TextView notificationDate, @NonNull NotificationCircleView readIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarWrapper = avatarWrapper;
    this.notification = notification;
    this.notificationCommunity = notificationCommunity;
    this.notificationDate = notificationDate;
    this.readIndicator = readIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnsiteNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false. The returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnsiteNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onsite_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnsiteNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each lookup searches under rootView by id. A match of the wrong class fails at the typed
    // assignment with ClassCastException, not with the missing-view message.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_wrapper;
      FrameLayout avatarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrapper == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_community;
      TextView notificationCommunity = ViewBindings.findChildViewById(rootView, id);
      if (notificationCommunity == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.read_indicator;
      NotificationCircleView readIndicator = ViewBindings.findChildViewById(rootView, id);
      if (readIndicator == null) {
        break missingId;
      }

      return new ItemOnsiteNotificationBinding((ConstraintLayout) rootView, avatar, avatarWrapper,
          notification, notificationCommunity, notificationDate, readIndicator);
    }
    // getResourceName gives the package, type and entry name of id. For example, the message reads
    // package:id/read_indicator when only the read indicator is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
