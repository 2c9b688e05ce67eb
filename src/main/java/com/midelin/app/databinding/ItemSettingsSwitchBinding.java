/*
 * Binds a settings row with a switch: a LinearLayout root holding a SwitchCompat,
 * settings_item_switch, and a TextView, settings_item_title. bind finds the switch first and the
 * title second, throwing on the first missing one, so a fully built binding always has both views.
 * inflate creates the layout from item_settings_switch and then binds it.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat settingsItemSwitch;

  @NonNull
  public final TextView settingsItemTitle;

  private ItemSettingsSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat settingsItemSwitch, @NonNull TextView settingsItemTitle) {
    this.rootView = rootView;
    this.settingsItemSwitch = settingsItemSwitch;
    this.settingsItemTitle = settingsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // If the switch is found but the title is not, id has been advanced to
    // R.id.settings_item_title, and that is the name in the exception.
    missingId: {
      id = R.id.settings_item_switch;
      // The view with this ID must be a SwitchCompat; another type throws ClassCastException on
      // assignment.
      SwitchCompat settingsItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSwitch == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemSettingsSwitchBinding((LinearLayout) rootView, settingsItemSwitch,
          settingsItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
