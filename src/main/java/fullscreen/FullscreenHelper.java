/*
 * Puts a JWPlayerView into fullscreen inside its Activity. It locks landscape, hides the system
 * bars, and walks up from the player to the root, hiding every sibling and stretching each
 * ancestor to fill its parent. Sibling visibility and each ancestor's size and padding are saved
 * in a ViewStateStore so leaving fullscreen can restore them. After a switch, an
 * OrientationEventListener releases the orientation lock once the device is held in the matching
 * orientation, if system auto-rotation is on. The host must forward onPause, onResume and
 * onDestroy so the sensor listener is turned off and back on.
 */
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.longtailvideo.jwplayer.JWPlayerView;

import player.PlayerApi;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A helper class to manage fullscreen mode.
 * <p>
 * Client must call FullscreenHelper's callback methods in its
 * corresponding Activity states.
 */
@Deprecated
public class FullscreenHelper implements FullscreenController {
    /**
     * Async handler for UI.
     */
    private Handler handler;

    /**
     * Context reference for internal use.
     */
    private Context context;

    /**
     * Controller which FullscreenHelper tie up with.
     */
    private PlayerApi controls;

    /**
     * JWPlayerView reference. It is stretched to fill the screen in fullscreen mode.
     */
    protected JWPlayerView player;

    /**
     * Window decor view whose system UI visibility is changed.
     */
    protected View decorView;

    /**
     * Current state of fullscreen.
     */
    protected boolean fullscreen;

    /**
     * Set if auto rotate behaviour enabled.
     */
    protected boolean autoRotate;

    /**
     * Set if the orientation listener may be enabled.
     */
    protected boolean orientationEnabled = true;

    /**
     * Views changed during fullscreen mode. Keeps their layout and
     * visibility values so they can be restored.
     */
    private ViewStateStore savedViews = null;

    /**
     * Any earlier fullscreen changes are restored first, so entering twice saves state from the
     * restored layout, not from the already stretched one.
     */
    protected void setViewsFullscreen(boolean fullscreen) {
        if (savedViews != null) {
            View child = player;
            while (true) {
                ViewParent parent = child.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) parent;

                    // Only siblings recorded on entry are restored, so children added during
                    // fullscreen keep their current visibility.
                    for (int i = parentGroup.getChildCount() - 1; i >= 0; i--) {
                        View childView = parentGroup.getChildAt(i);
                        if (childView != child) {
                            if (!savedViews.visibilities.containsKey(childView)) {
                                continue;
                            }

                            childView.setVisibility(savedViews.visibilities.get(childView));
                        }
                    }
                }

                // Each ancestor saved on the way up gets back its layout width, height and
                // padding.
                if (savedViews.layouts.containsKey(child)) {
                    ViewStateStore.ViewLayoutState state = savedViews.layouts.get(child);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    params.width = state.width;
                    params.height = state.height;

                    child.setLayoutParams(params);
                    child.setPadding(state.paddingLeft,
                            state.paddingTop,
                            state.paddingRight,
                            state.paddingBottom);

                    // Relative padding is applied after absolute padding, so start and end
                    // override the left and right values just set, according to layout direction.
                    child.setPaddingRelative(state.paddingStart,
                            state.paddingTop,
                            state.paddingEnd,
                            state.paddingBottom);
                }

                // if there is no place to go, break.
                if (!(parent instanceof View)) {
                    break;
                }

                // traverse to its parent and continue where you left.
                child = (View) parent;
            }
            // Cleared so a later call with nothing saved skips the restore.
            savedViews = null;
        }

        // hide view when going to fullscreen
        if (fullscreen) {
            View child = player;

            ViewStateStore store = new ViewStateStore();

            while (true) {
                ViewParent parent = child.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) parent;

                    // Hides every sibling at each level. Example: a player in a LinearLayout
                    // beside a title and a list hides the title and the list, then the
                    // LinearLayout's own siblings, and so on up.
                    for (int i = parentGroup.getChildCount() - 1; i >= 0; i--) {
                        View childView = parentGroup.getChildAt(i);

                        if (childView != child) {
                            store.visibilities.put(childView, childView.getVisibility());
                            childView.setVisibility(View.GONE);
                        }
                    }
                }

                // This view's size and padding are saved before it is forced to match its parent
                // with no padding.
                store.layouts.put(child, new ViewStateStore.ViewLayoutState(child));

                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                child.setLayoutParams(params);
                child.setPadding(0, 0, 0, 0);

                child.setPaddingRelative(0, 0, 0, 0);

                // if there is no place to go, break.
                if (parent instanceof View) {
                    child = (View) parent;
                    continue;
                }

                // save modified state
                savedViews = store;

                break;
            }
        }
    }

    /**
     * When the system UI no longer has the fullscreen flag, e.g. after the user swipes the bars
     * in, the controls are shown and a hide is scheduled.
     */
    private View.OnSystemUiVisibilityChangeListener systemUiListener
            = new View.OnSystemUiVisibilityChangeListener() {

        @Override
        public void onSystemUiVisibilityChange(int visibility) {

            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                if (controls != null) {
                    controls.showControls();
                }
                // Each change posts another delayed hide without removing earlier ones. Extra runs
                // only re-apply the same flags while fullscreen.
                handler.postDelayed(hideUiRunnable, 4000L);
            }
        }
    };

    /**
     * Unspecified orientation lets the system choose orientation again, ending the lock set by
     * setScreenOrientation.
     */
    private Runnable unlockRunnable = new Runnable() {
        @Override
        public void run() {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    };

    private Runnable hideUiRunnable = new Runnable() {

        @Override
        public void run() {
            hideUiIfFullscreen();
        }
    };

    private OrientationEventListener orientationListener;

    /**
     * If the display is at ROTATION_270 it is kept in reverse landscape instead of being flipped.
     * Any other rotation, including portrait, gets normal landscape. Leaving fullscreen always
     * locks portrait.
     */
    protected void setScreenOrientation(boolean fullscreen) {
        Activity act = (Activity) context;
        int i = act.getWindowManager().getDefaultDisplay().getRotation();
        if (fullscreen) {
            if (i == Surface.ROTATION_270) {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public FullscreenHelper(Activity activity, JWPlayerView player) {
        // generic fields
        context = activity;
        // Main looper, so delayed runnables run on the UI thread.
        handler = new Handler(context.getMainLooper());

        this.player = player;

        decorView = activity.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(systemUiListener);

        // orientation listener
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // once the device is held in the requested orientation, release the orientation lock
                if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    if (fullscreen) {
                        // In fullscreen, within 5 degrees of 90 or 270 counts as landscape.
                        // Example: 92 matches and 80 does not.
                        if ((85 < orientation && orientation < 95) || (265 < orientation && orientation < 275)) {
                            // The unlock is posted and the listener disabled, so the lock is
                            // released once per switch. setFullscreen enables the listener again.
                            handler.postDelayed(unlockRunnable, 200L);
                            orientationListener.disable();
                        }
                    } else {
                        // Outside fullscreen, within 5 degrees of 0 counts as portrait. Both
                        // ranges are needed because readings just below 360 sit on the other side
                        // of 0.
                        if ((-5 < orientation && orientation < 5) || (355 < orientation && orientation < 365)) {
                            handler.postDelayed(unlockRunnable, 200L);
                            orientationListener.disable();
                        }
                    }
                }
            }
        };
    }

    /**
     * Layout params are not used by this controller.
     */
    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams lp) {
    }

    protected void updateSystemUi(boolean fullscreen) {
        // hide/show system UI
        setSystemUiVisible(!fullscreen);
    }

    private void setSystemUiVisible(boolean visible) {
        int flags;
        if (visible) {
            flags = View.SYSTEM_UI_FLAG_VISIBLE;
        } else {
            // With immersive sticky, bars swiped in hide again by themselves. The layout flags lay
            // content out as if the bars were absent, so the view does not resize when they show.
            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        decorView.setSystemUiVisibility(flags);
    }

    private void hideUiIfFullscreen() {
        if (fullscreen) {
            setSystemUiVisible(false);
        }
    }

    @Override
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    @Override
    public void exitFullscreen() {
        setFullscreen(false);
    }

    @Override
    public void enterFullscreen() {
        setFullscreen(true);
    }

    private void setFullscreen(boolean newFullscreen) {
        // The field is set first because the orientation listener and hideUiIfFullscreen read it.
        fullscreen = newFullscreen;
        // set correct screen orientation
        setScreenOrientation(newFullscreen);

        updateSystemUi(newFullscreen);

        // Started after the orientation is locked, so the lock is released once the device matches
        // it.
        enableOrientationListener();

        // change visibility of adjacent elements
        setViewsFullscreen(newFullscreen);
    }

    protected void enableOrientationListener() {
        // set up orientation listener
        if (orientationEnabled && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        // The flag is only ever reset to true here, so a false value skips enabling for just this
        // one call.
        if (!orientationEnabled) {
            orientationEnabled = true;
        }
    }

    /**
     * Package-private. FullscreenManager passes its player and auto-rotate flag through this.
     */
    void setController(PlayerApi controls, boolean autoRotate) {
        this.controls = controls;
        this.autoRotate = autoRotate;
    }

    @Override
    public void onPause() {
        orientationListener.disable();
    }

    @Override
    public void onResume() {
        hideUiIfFullscreen();
        // On resume the bars are hidden again when fullscreen, and the listener paused in onPause
        // is restarted.
        if (orientationEnabled) {
            enableOrientationListener();
        }
    }

    @Override
    public void onDestroy() {
        orientationListener.disable();
    }

    /**
     * Per-fullscreen record of changed views. Weak keys do not keep views alive once nothing else
     * refers to them.
     */
    static final class ViewStateStore {
        Map<View, ViewLayoutState> layouts = new WeakHashMap<>();
        Map<View, Integer> visibilities = new WeakHashMap<>();

        static final class ViewLayoutState {
            int width;
            int height;
            int paddingTop;
            int paddingRight;
            int paddingBottom;
            int paddingLeft;
            int paddingStart;
            int paddingEnd;

            /**
             * Captures the layout-param size, which may be MATCH_PARENT or WRAP_CONTENT, and all
             * padding at the moment of entering fullscreen.
             */
            public ViewLayoutState(final View view) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                width = params.width;
                height = params.height;
                paddingTop = view.getPaddingTop();
                paddingRight = view.getPaddingRight();
                paddingBottom = view.getPaddingBottom();
                paddingLeft = view.getPaddingLeft();
                paddingStart = view.getPaddingStart();
                paddingEnd = view.getPaddingEnd();
            }
        }
    }
}
