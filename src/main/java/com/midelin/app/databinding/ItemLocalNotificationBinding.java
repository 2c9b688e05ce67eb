/*
 * Exposes the seven child views of the item_local_notification row, which is rooted in a
 * ConstraintLayout: the avatar wrapper, the badge, text views for the notification, its community
 * and its date, the read indicator and the title. Both inflate overloads create the view tree and
 * pass it to bind. bind fetches every child by id in a fixed order and builds the holder only when
 * all of them are found. A missing child stops the lookups at once and raises a
 * NullPointerException naming that id, so later children are never checked.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.cydanix.discussions.view.NotificationCircleView;

public final class ItemLocalNotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout avatarWrapper;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView notificationCommunity;

  @NonNull
  public final TextView notificationDate;

  /**
   * The binding requires the found view to be a NotificationCircleView. findChildViewById returns
   * a generic type that is cast at the assignment in bind, so a view of another class under
   * read_indicator throws ClassCastException.
   */
  @NonNull
  public final NotificationCircleView readIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  private final ConstraintLayout rootView;

  private ItemLocalNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarWrapper, @NonNull ImageView badge,
      @NonNull TextView notification, @NonNull TextView notificationCommunity,
      @NonNull TextView notificationDate, @NonNull NotificationCircleView readIndicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarWrapper = avatarWrapper;
    this.badge = badge;
    this.notification = notification;
    this.notificationCommunity = notificationCommunity;
    this.notificationDate = notificationDate;
    this.readIndicator = readIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params. The caller must supply them when it adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id set
    // to the child that was missing. Reaching the return means all seven children were found.
    missingId: {
      id = R.id.avatar_wrapper;
      FrameLayout avatarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrapper == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemLocalNotificationBinding((ConstraintLayout) rootView, avatarWrapper, badge,
          notification, notificationCommunity, notificationDate, readIndicator, title);
    }
    // Example: if badge is absent, the avatar_wrapper lookup succeeds, id becomes R.id.badge and
    // the break fires, so the message ends with the resource name of badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
