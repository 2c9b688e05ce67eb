/*
 * Typed references to the five child views of the item_followed_fandom layout, whose root is a
 * LinearLayout. inflate creates the layout and hands its root to bind. bind finds each child by id
 * in a fixed order and builds the binding only when all five are found. If any is missing, it
 * throws an exception that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

/**
 * Typed references to one followed fandom of the home carousel (item_followed_fandom).
 */
public final class FollowedFandomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fandomChosenIndicator;

  @NonNull
  public final ImageView fandomColorIndicator;

  @NonNull
  public final ImageView fandomImage;

  @NonNull
  public final View fandomImageStrokeIndicator;

  @NonNull
  public final TextView fandomName;

  private FollowedFandomBinding(@NonNull LinearLayout rootView, @NonNull View fandomChosenIndicator,
      @NonNull ImageView fandomColorIndicator, @NonNull ImageView fandomImage,
      @NonNull View fandomImageStrokeIndicator, @NonNull TextView fandomName) {
    this.rootView = rootView;
    this.fandomChosenIndicator = fandomChosenIndicator;
    this.fandomColorIndicator = fandomColorIndicator;
    this.fandomImage = fandomImage;
    this.fandomImageStrokeIndicator = fandomImageStrokeIndicator;
    this.fandomName = fandomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowedFandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind gets the layout's own root and not the
    // parent. When attachToParent is true it is added by hand, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_followed_fandom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowedFandomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found, and
    // the code below that reads it is reached only by a break.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below; falling
    // through to the return needs all five lookups to succeed.
    missingId: {
      id = R.id.fandom_chosen_indicator;
      View fandomChosenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fandomChosenIndicator == null) {
        break missingId;
      }

      id = R.id.fandom_color_indicator;
      ImageView fandomColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fandomColorIndicator == null) {
        break missingId;
      }

      id = R.id.fandom_image;
      ImageView fandomImage = ViewBindings.findChildViewById(rootView, id);
      if (fandomImage == null) {
        break missingId;
      }

      id = R.id.fandom_image_stroke_indicator;
      View fandomImageStrokeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fandomImageStrokeIndicator == null) {
        break missingId;
      }

      id = R.id.fandom_name;
      TextView fandomName = ViewBindings.findChildViewById(rootView, id);
      if (fandomName == null) {
        break missingId;
      }

      // The root is cast, so bind on a view that is not a LinearLayout fails with a
      // ClassCastException even when every child is found.
      return new FollowedFandomBinding((LinearLayout) rootView, fandomChosenIndicator,
          fandomColorIndicator, fandomImage, fandomImageStrokeIndicator, fandomName);
    }
    // getResourceName gives the full name, as in package:id/fandom_name, so the message shows
    // which id was missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
