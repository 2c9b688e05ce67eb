/*
 * Binds the application theme setting row, a LinearLayout root with one TextView,
 * settings_application_theme_type. bind finds that TextView under the root and builds the binding,
 * or throws with the resource name if it is absent; inflate creates the row from
 * item_settings_application_theme first.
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

public final class ItemSettingsApplicationThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsApplicationThemeType;

  private ItemSettingsApplicationThemeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsApplicationThemeType) {
    this.rootView = rootView;
    this.settingsApplicationThemeType = settingsApplicationThemeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsApplicationThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsApplicationThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_application_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsApplicationThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.settings_application_theme_type;
      // The found view must be a TextView; a different type fails with ClassCastException at this
      // assignment instead of breaking out.
      TextView settingsApplicationThemeType = ViewBindings.findChildViewById(rootView, id);
      if (settingsApplicationThemeType == null) {
        break missingId;
      }

      return new ItemSettingsApplicationThemeBinding((LinearLayout) rootView,
          settingsApplicationThemeType);
    }
    // id is the theme-type ID here, the only one tried, so the message can name nothing else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
