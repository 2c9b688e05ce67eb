/*
 * Binds the sign-out settings row, a LinearLayout root with a sign_out_label TextView. The inflate
 * overloads create the row and delegate to bind, which finds the label beneath the root and either
 * returns the finished binding or throws naming the missing ID.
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

public final class ItemSettingsSignOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signOutLabel;

  private ItemSettingsSignOutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signOutLabel) {
    this.rootView = rootView;
    this.signOutLabel = signOutLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is only consulted for layout parameters; the returned root is always the
    // inflated row.
    View root = inflater.inflate(R.layout.item_settings_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSignOutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.sign_out_label;
      // findChildViewById returns null when no descendant carries this ID, which sends control to
      // the throw below.
      TextView signOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (signOutLabel == null) {
        break missingId;
      }

      return new ItemSettingsSignOutBinding((LinearLayout) rootView, signOutLabel);
    }
    // getResourceName expands the integer ID into a package:id/name string, for example one ending
    // in id/sign_out_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
