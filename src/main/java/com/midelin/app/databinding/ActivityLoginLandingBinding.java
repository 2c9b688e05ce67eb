/*
 * Binds the login landing screen to typed references. The ConstraintLayout root holds a headline
 * image, sign-in and sign-up controls, three connect rows, terms-of-use and dev-services text, and
 * two guidelines. inflate builds R.layout.activity_login_landing and calls bind. bind finds all
 * ten required children by ID in alphabetical order and throws naming the first one missing. The
 * only state is the final fields set once in the constructor.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ActivityLoginLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView devServices;

  @NonNull
  public final LinearLayout facebookConnect;

  @NonNull
  public final LinearLayout googleConnect;

  @NonNull
  public final ImageView headline;

  /**
   * Guidelines are layout-only helpers that draw nothing, yet bind still requires both, so a
   * layout without either one fails to bind.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final LinearLayout signIn;

  /**
   * Unlike the sign-in row, sign-up is typed as a FrameLayout. The view under this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final FrameLayout signUp;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final LinearLayout twitchConnect;

  /**
   * Takes the ten views in the same order bind finds them. It is private, so no instance can exist
   * with a null field.
   */
  private ActivityLoginLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView devServices, @NonNull LinearLayout facebookConnect,
      @NonNull LinearLayout googleConnect, @NonNull ImageView headline,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull LinearLayout signIn, @NonNull FrameLayout signUp, @NonNull TextView termsOfUse,
      @NonNull LinearLayout twitchConnect) {
    this.rootView = rootView;
    this.devServices = devServices;
    this.facebookConnect = facebookConnect;
    this.googleConnect = googleConnect;
    this.headline = headline;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.signIn = signIn;
    this.signUp = signUp;
    this.termsOfUse = termsOfUse;
    this.twitchConnect = twitchConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params at this point. addView below attaches the root when
    // asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_login_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginLandingBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so on a break id identifies the missing view, and
    // later steps never run.
    missingId: {
      id = R.id.dev_services;
      TextView devServices = ViewBindings.findChildViewById(rootView, id);
      if (devServices == null) {
        break missingId;
      }

      id = R.id.facebook_connect;
      LinearLayout facebookConnect = ViewBindings.findChildViewById(rootView, id);
      if (facebookConnect == null) {
        break missingId;
      }

      id = R.id.google_connect;
      LinearLayout googleConnect = ViewBindings.findChildViewById(rootView, id);
      if (googleConnect == null) {
        break missingId;
      }

      id = R.id.headline;
      ImageView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in;
      LinearLayout signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      FrameLayout signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.twitch_connect;
      LinearLayout twitchConnect = ViewBindings.findChildViewById(rootView, id);
      if (twitchConnect == null) {
        break missingId;
      }

      // Only reached after all ten checks pass. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityLoginLandingBinding((ConstraintLayout) rootView, devServices,
          facebookConnect, googleConnect, headline, leftGuideline, rightGuideline, signIn, signUp,
          termsOfUse, twitchConnect);
    }
    // For instance, a layout lacking terms_of_use passes the first eight checks and breaks at the
    // ninth with id equal to R.id.terms_of_use. The message then ends in id/terms_of_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
