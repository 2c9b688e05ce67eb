/*
 * Gives typed access to the item_tracking_event layout: a LinearLayout root with two required text
 * children, one for a date and one for an event name. inflate creates the layout, attaches it only
 * if asked, and passes the root to bind. bind finds both children and builds the binding, or
 * throws naming the first one missing.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemTrackingEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView eventName;

  private ItemTrackingEventBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView eventName) {
    this.rootView = rootView;
    this.date = date;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tracking_event, parent, false);
    // attachToParent true needs a non-null parent, because the root is added here by hand after
    // inflating with attach set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackingEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If date is missing, the block exits at once and event_name is never looked up, so in that
    // case the error names date even when both views are absent.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found; a root of another type then
      // fails with a ClassCastException.
      return new ItemTrackingEventBinding((LinearLayout) rootView, date, eventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
