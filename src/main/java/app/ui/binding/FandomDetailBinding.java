/*
 * Wraps an inflated fandom detail layout and resolves every required child view into public fields
 * in one pass. The static bind method casts the given root to ConstraintLayout and then looks up
 * each child by resource ID in a fixed order. Three children are wrapped in their own nested
 * bindings rather than stored as raw views. If any lookup returns null, bind leaves its labeled
 * block and throws a NullPointerException that names the missing ID, so no partly filled binding
 * is ever created. Instances are built only through bind and never change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.databinding.SpinnerBinding;
import com.cydanix.commons.databinding.ErrorLoadingBinding;
import com.cydanix.commons.databinding.ErrorNoConnectionBinding;
import com.midelin.app.interest.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.commons.view.StatusBarSpacer;
import com.cydanix.discussions.view.NotificationIndicatorMenuActionView;

/**
 * Every public field is final and set once by the private constructor, so a binding reflects the
 * view tree exactly as it was when bind ran.
 */
public final class FandomDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object here and into container, so both
   * references point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not found by ID: bind casts the root view itself into it, so it is identical to
   * getRoot() and not a descendant.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout backgroundWrapper;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MotionLayout content;

  /**
   * This holds a nested binding, not a View. Its own children are reached through its fields, and
   * its view through its getRoot.
   */
  @NonNull
  public final ErrorLoadingBinding errorGeneric;

  @NonNull
  public final ErrorNoConnectionBinding errorNoConnection;

  @NonNull
  public final TextView fandomDescription;

  @NonNull
  public final ShapeableImageView fandomImage;

  @NonNull
  public final ImageView fandomImageBackground;

  @NonNull
  public final TextView fandomName;

  @NonNull
  public final TextView followActive;

  @NonNull
  public final TextSwitcher followButton;

  @NonNull
  public final TextView followInactive;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView interestBackground;

  @NonNull
  public final GradientView interestBackgroundTint;

  @NonNull
  public final Button interestGuidelines;

  @NonNull
  public final Button interestLanguages;

  @NonNull
  public final TextView interestStatsEditLabel;

  @NonNull
  public final TextView interestStatsEdits;

  @NonNull
  public final TextView interestStatsPages;

  @NonNull
  public final TextView interestStatsPagesLabel;

  /**
   * Like the two error fields, this is a nested binding built from the child with ID loading, not
   * the raw View.
   */
  @NonNull
  public final SpinnerBinding loading;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NotificationIndicatorMenuActionView notificationIcon;

  /**
   * Barrier and Guideline helpers are required like any other child, so removing one from the
   * layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Barrier readBarrier;

  @NonNull
  public final Barrier readBarrierBottom;

  @NonNull
  public final Barrier readBarrierTop;

  @NonNull
  public final TextView readLessButton;

  @NonNull
  public final ImageView readMoreArrow;

  @NonNull
  public final TextView readMoreButton;

  @NonNull
  public final FrameLayout screenStateContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final StatusBarSpacer statusBarSpacer;

  /**
   * The only callers are inside this class, and bind calls it only after every lookup succeeded,
   * so no argument is null. Many parameters share a type, for example TextView, so swapping two of
   * them in the call still compiles; the argument order in bind must match this list.
   */
  private FandomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout backgroundWrapper,
      @NonNull ImageView closeIcon,
      @NonNull MotionLayout content, @NonNull ErrorLoadingBinding errorGeneric,
      @NonNull ErrorNoConnectionBinding errorNoConnection, @NonNull TextView fandomDescription,
      @NonNull ShapeableImageView fandomImage, @NonNull ImageView fandomImageBackground,
      @NonNull TextView fandomName, @NonNull TextView followActive,
      @NonNull TextSwitcher followButton, @NonNull TextView followInactive,
      @NonNull Guideline guideline, @NonNull ImageView interestBackground,
      @NonNull GradientView interestBackgroundTint, @NonNull Button interestGuidelines,
      @NonNull Button interestLanguages, @NonNull TextView interestStatsEditLabel,
      @NonNull TextView interestStatsEdits, @NonNull TextView interestStatsPages,
      @NonNull TextView interestStatsPagesLabel, @NonNull SpinnerBinding loading,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull NotificationIndicatorMenuActionView notificationIcon, @NonNull Barrier readBarrier,
      @NonNull Barrier readBarrierBottom, @NonNull Barrier readBarrierTop,
      @NonNull TextView readLessButton, @NonNull ImageView readMoreArrow,
      @NonNull TextView readMoreButton, @NonNull FrameLayout screenStateContainer,
      @NonNull ImageView searchIcon, @NonNull StatusBarSpacer statusBarSpacer) {
    this.rootView = rootView;
    this.container = container;
    this.backgroundWrapper = backgroundWrapper;
    this.closeIcon = closeIcon;
    this.content = content;
    this.errorGeneric = errorGeneric;
    this.errorNoConnection = errorNoConnection;
    this.fandomDescription = fandomDescription;
    this.fandomImage = fandomImage;
    this.fandomImageBackground = fandomImageBackground;
    this.fandomName = fandomName;
    this.followActive = followActive;
    this.followButton = followButton;
    this.followInactive = followInactive;
    this.guideline = guideline;
    this.interestBackground = interestBackground;
    this.interestBackgroundTint = interestBackgroundTint;
    this.interestGuidelines = interestGuidelines;
    this.interestLanguages = interestLanguages;
    this.interestStatsEditLabel = interestStatsEditLabel;
    this.interestStatsEdits = interestStatsEdits;
    this.interestStatsPages = interestStatsPages;
    this.interestStatsPagesLabel = interestStatsPagesLabel;
    this.loading = loading;
    this.nestedScrollView = nestedScrollView;
    this.notificationIcon = notificationIcon;
    this.readBarrier = readBarrier;
    this.readBarrierBottom = readBarrierBottom;
    this.readBarrierTop = readBarrierTop;
    this.readLessButton = readLessButton;
    this.readMoreArrow = readMoreArrow;
    this.readMoreButton = readMoreButton;
    this.screenStateContainer = screenStateContainer;
    this.searchIcon = searchIcon;
    this.statusBarSpacer = statusBarSpacer;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the same object as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout or a child has an unexpected
   * type, and throws NullPointerException if a required child is absent.
   */
  @NonNull
  public static FandomDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is read only after the labeled block, where it is
    // the ID whose lookup returned null. For example, if background_wrapper and close_icon are
    // found but content is not, id equals R.id.content when the break runs, and the message names
    // that resource.
    int id;
    // The block can only end through the return at its bottom or through a break. Any break
    // therefore means a lookup failed.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // here rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.background_wrapper;
      // findChildViewById searches the root's descendants. Its generic result is cast to the
      // declared local type at this assignment, so a view of another class under this ID throws
      // ClassCastException on this line.
      FrameLayout backgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWrapper == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content;
      MotionLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_generic;
      // The view is fetched as a plain View because it is wrapped right after the null check. The
      // nested bind then performs its own lookups inside this subtree.
      View errorGeneric = ViewBindings.findChildViewById(rootView, id);
      if (errorGeneric == null) {
        break missingId;
      }
      ErrorLoadingBinding binding_errorGeneric = ErrorLoadingBinding.bind(errorGeneric);

      id = R.id.error_no_connection;
      View errorNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (errorNoConnection == null) {
        break missingId;
      }
      // Wrapped only after the null check above, for the same reason as the generic error view.
      ErrorNoConnectionBinding binding_errorNoConnection = ErrorNoConnectionBinding.bind(errorNoConnection);

      id = R.id.fandom_description;
      TextView fandomDescription = ViewBindings.findChildViewById(rootView, id);
      if (fandomDescription == null) {
        break missingId;
      }

      id = R.id.fandom_image;
      ShapeableImageView fandomImage = ViewBindings.findChildViewById(rootView, id);
      if (fandomImage == null) {
        break missingId;
      }

      id = R.id.fandom_image_background;
      ImageView fandomImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (fandomImageBackground == null) {
        break missingId;
      }

      id = R.id.fandom_name;
      TextView fandomName = ViewBindings.findChildViewById(rootView, id);
      if (fandomName == null) {
        break missingId;
      }

      id = R.id.follow_active;
      TextView followActive = ViewBindings.findChildViewById(rootView, id);
      if (followActive == null) {
        break missingId;
      }

      id = R.id.follow_button;
      TextSwitcher followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_inactive;
      TextView followInactive = ViewBindings.findChildViewById(rootView, id);
      if (followInactive == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is looked up like any view, so the layout must keep this ID.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.interest_background;
      ImageView interestBackground = ViewBindings.findChildViewById(rootView, id);
      if (interestBackground == null) {
        break missingId;
      }

      id = R.id.interest_background_tint;
      GradientView interestBackgroundTint = ViewBindings.findChildViewById(rootView, id);
      if (interestBackgroundTint == null) {
        break missingId;
      }

      id = R.id.interest_guidelines;
      Button interestGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (interestGuidelines == null) {
        break missingId;
      }

      id = R.id.interest_languages;
      Button interestLanguages = ViewBindings.findChildViewById(rootView, id);
      if (interestLanguages == null) {
        break missingId;
      }

      id = R.id.interest_stats_edit_label;
      TextView interestStatsEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsEditLabel == null) {
        break missingId;
      }

      id = R.id.interest_stats_edits;
      TextView interestStatsEdits = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsEdits == null) {
        break missingId;
      }

      id = R.id.interest_stats_pages;
      TextView interestStatsPages = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsPages == null) {
        break missingId;
      }

      id = R.id.interest_stats_pages_label;
      TextView interestStatsPagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsPagesLabel == null) {
        break missingId;
      }

      // The loading child is wrapped through SpinnerBinding.bind. A failure inside that
      // call surfaces from there, not from this method's missingId path.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      SpinnerBinding binding_loading = SpinnerBinding.bind(loading);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      NotificationIndicatorMenuActionView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // All three barriers are separate required lookups. Each one has its own ID and its own null
      // check.
      id = R.id.read_barrier;
      Barrier readBarrier = ViewBindings.findChildViewById(rootView, id);
      if (readBarrier == null) {
        break missingId;
      }

      id = R.id.read_barrier_bottom;
      Barrier readBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (readBarrierBottom == null) {
        break missingId;
      }

      id = R.id.read_barrier_top;
      Barrier readBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (readBarrierTop == null) {
        break missingId;
      }

      id = R.id.read_less_button;
      TextView readLessButton = ViewBindings.findChildViewById(rootView, id);
      if (readLessButton == null) {
        break missingId;
      }

      id = R.id.read_more_arrow;
      ImageView readMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (readMoreArrow == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      TextView readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.screen_state_container;
      FrameLayout screenStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenStateContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_spacer;
      StatusBarSpacer statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again here; the cast cannot fail
      // because the same cast already passed at the start of the block.
      return new FandomDetailBinding((ConstraintLayout) rootView, container, backgroundWrapper, closeIcon, content,
          binding_errorGeneric, binding_errorNoConnection, fandomDescription, fandomImage,
          fandomImageBackground, fandomName, followActive, followButton, followInactive, guideline,
          interestBackground, interestBackgroundTint, interestGuidelines, interestLanguages,
          interestStatsEditLabel, interestStatsEdits, interestStatsPages, interestStatsPagesLabel,
          binding_loading, nestedScrollView, notificationIcon, readBarrier, readBarrierBottom,
          readBarrierTop, readLessButton, readMoreArrow, readMoreButton, screenStateContainer,
          searchIcon, statusBarSpacer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // Resources call throws NotFoundException instead if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
