/*
 * Gives typed access to the views of the item_announcement layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up seven children by id in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find. Every reference is set once in the private constructor
 * and cannot change afterwards.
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

public final class ItemAnnouncementBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root has another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarWrapper;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView notificationAuthor;

  @NonNull
  public final TextView notificationCommunity;

  @NonNull
  public final TextView notificationDate;

  /**
   * Uses the NotificationCircleView type, so the view with id read_indicator must be that class or
   * a subclass. Otherwise the assignment from the generic findChildViewById throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final NotificationCircleView readIndicator;

  /**
   * Private, so instances only come from bind, which has already checked that each view is
   * non-null.
   */
  private ItemAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarWrapper, @NonNull ImageView image,
      @NonNull TextView notification, @NonNull TextView notificationAuthor,
      @NonNull TextView notificationCommunity, @NonNull TextView notificationDate,
      @NonNull NotificationCircleView readIndicator) {
    this.rootView = rootView;
    this.avatarWrapper = avatarWrapper;
    this.image = image;
    this.notification = notification;
    this.notificationAuthor = notificationAuthor;
    this.notificationCommunity = notificationCommunity;
    this.notificationDate = notificationDate;
    this.readIndicator = readIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to resolve against.
   * Callers that need the parent's layout params should use the three-argument form.
   */
  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the attaching is done by hand below. This keeps the returned
    // view as the item root; an attaching inflate would return the parent instead. Passing parent
    // still lets the root get layout params suited to it.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below, with id still holding the failing id; reaching
    // the return means all seven were found. Example: if notification_author is absent, the first
    // three lookups succeed, id becomes R.id.notification_author, and the message names that
    // resource.
    missingId: {
      id = R.id.avatar_wrapper;
      FrameLayout avatarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrapper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_author;
      TextView notificationAuthor = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthor == null) {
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

      return new ItemAnnouncementBinding((ConstraintLayout) rootView, avatarWrapper, image,
          notification, notificationAuthor, notificationCommunity, notificationDate, readIndicator);
    }
    // getResourceName returns the full package:type/entry name of the id. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
