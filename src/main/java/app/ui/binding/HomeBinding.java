/*
 * Binds a ConstraintLayout root with seven required children, including a RecyclerView carousel,
 * an AvatarView and a FloatingActionMenuView. bind looks them up in field order, and the first
 * null result leaves the labeled block. The message then names the ID stored just before that
 * lookup. The root is cast to ConstraintLayout only when the binding is constructed, after every
 * child has been found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.fab.FloatingActionMenuView;
import com.cydanix.discussions.view.AvatarView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other public field here, this is a descendant found by its own ID. None of them
   * refers to the root itself.
   */
  @NonNull
  public final ImageView addFandomButton;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final RecyclerView carouselFandomsRecyclerView;

  @NonNull
  public final FloatingActionMenuView fab;

  @NonNull
  public final TextView fandomLabel;

  @NonNull
  public final FrameLayout selectedFandomView;

  /**
   * Private and called only from bind, once all seven views are non-null.
   */
  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addFandomButton,
      @NonNull AvatarView avatar, @NonNull Barrier bottomBarrier,
      @NonNull RecyclerView carouselFandomsRecyclerView, @NonNull FloatingActionMenuView fab,
      @NonNull TextView fandomLabel, @NonNull FrameLayout selectedFandomView) {
    this.rootView = rootView;
    this.addFandomButton = addFandomButton;
    this.avatar = avatar;
    this.bottomBarrier = bottomBarrier;
    this.carouselFandomsRecyclerView = carouselFandomsRecyclerView;
    this.fab = fab;
    this.fandomLabel = fandomLabel;
    this.selectedFandomView = selectedFandomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup goes through findChildViewById, so each must match both its ID and its declared
   * class. The wrong class throws ClassCastException at the assignment.
   */
  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most IDs in this layout are camelCase, such as addFandomButton, but selected_fandom_view
      // uses underscores. The R.id names here must match the layout exactly.
      id = R.id.addFandomButton;
      ImageView addFandomButton = ViewBindings.findChildViewById(rootView, id);
      if (addFandomButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.carouselFandomsRecyclerView;
      RecyclerView carouselFandomsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselFandomsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionMenuView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fandomLabel;
      TextView fandomLabel = ViewBindings.findChildViewById(rootView, id);
      if (fandomLabel == null) {
        break missingId;
      }

      // This is the final lookup. If it fails, the message names selected_fandom_view, even though
      // all six earlier views were found.
      id = R.id.selected_fandom_view;
      FrameLayout selectedFandomView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFandomView == null) {
        break missingId;
      }

      // The cast here is the first time the root's type is checked. A root that is not a
      // ConstraintLayout fails only after all lookups pass.
      return new HomeBinding((ConstraintLayout) rootView, addFandomButton, avatar, bottomBarrier,
          carouselFandomsRecyclerView, fab, fandomLabel, selectedFandomView);
    }
    // For example, if avatar is found but bottomBarrier is not, id still holds R.id.bottomBarrier,
    // and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
