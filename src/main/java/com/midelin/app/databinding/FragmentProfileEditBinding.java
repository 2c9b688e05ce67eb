/*
 * Wraps the fragment_profile_edit layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. The inflate overloads build the view tree and hand its
 * root to bind. bind finds each child by id and fails fast, naming the first one absent; otherwise
 * it stores them with the root. getRoot returns that root, a ConstraintLayout, for display.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

/**
 * Every field is set once in the constructor and is non-null, because bind builds an instance only
 * after all seven lookups succeed.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bio;

  @NonNull
  public final TextView labelBio;

  @NonNull
  public final ImageView profileBackButton;

  @NonNull
  public final TextView profileEditSave;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final FrameLayout profileImageEdit;

  @NonNull
  public final TextView username;

  /**
   * Private, so bind is the only way in, which keeps the all-present guarantee.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText bio,
      @NonNull TextView labelBio, @NonNull ImageView profileBackButton,
      @NonNull TextView profileEditSave, @NonNull ImageView profileImage,
      @NonNull FrameLayout profileImageEdit, @NonNull TextView username) {
    this.rootView = rootView;
    this.bio = bio;
    this.labelBio = labelBio;
    this.profileBackButton = profileBackButton;
    this.profileEditSave = profileEditSave;
    this.profileImage = profileImage;
    this.profileImageEdit = profileImageEdit;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bio;
      // Lookups run in field order, so the message names the first absent view: with label_bio and
      // username both missing it reports label_bio.
      EditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.label_bio;
      TextView labelBio = ViewBindings.findChildViewById(rootView, id);
      if (labelBio == null) {
        break missingId;
      }

      id = R.id.profile_back_button;
      ImageView profileBackButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBackButton == null) {
        break missingId;
      }

      id = R.id.profile_edit_save;
      TextView profileEditSave = ViewBindings.findChildViewById(rootView, id);
      if (profileEditSave == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_edit;
      FrameLayout profileImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileImageEdit == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, bio, labelBio,
          profileBackButton, profileEditSave, profileImage, profileImageEdit, username);
    }
    // getResourceName turns the int id into its package:type/name form, e.g.
    // "com.midelin.app:id/bio", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
