/*
 * Binds the four views of a card metadata row (attribution text, background view, share icon, time
 * text) to typed fields, so callers need not look them up again. inflate adds the layout's content
 * straight into a required parent and then binds against that parent, so getRoot returns the
 * caller's container rather than a newly created view.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

import java.util.Objects;

public final class CardMetaDataLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent container, which may also
   * hold children other than these four.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final View metadataBackground;

  @NonNull
  public final ImageView shareAction;

  @NonNull
  public final TextView time;

  private CardMetaDataLayoutBinding(@NonNull View rootView, @NonNull TextView attribution,
      @NonNull View metadataBackground, @NonNull ImageView shareAction, @NonNull TextView time) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.metadataBackground = metadataBackground;
    this.shareAction = shareAction;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMetaDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent at once, so this method has no
    // attach flag. The check above makes a null parent fail with a named exception instead.
    inflater.inflate(R.layout.card_meta_data_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CardMetaDataLayoutBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested ID, so when a lookup returns null and breaks out
    // of the block, the exception names exactly that view. For example, if attribution and
    // metadata_background are found but share_action is not, id is R.id.share_action.
    int id;
    missingId: {
      id = R.id.attribution;
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.metadata_background;
      View metadataBackground = ViewBindings.findChildViewById(rootView, id);
      if (metadataBackground == null) {
        break missingId;
      }

      id = R.id.share_action;
      ImageView shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new CardMetaDataLayoutBinding(rootView, attribution, metadataBackground, shareAction,
          time);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
