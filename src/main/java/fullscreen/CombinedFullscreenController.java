/*
 * Implements FullscreenController by handing the work to three collaborators. Entering or leaving
 * fullscreen sets the requested orientation, updates the system UI and notifies the thread
 * delegate, in that order. On pause and destroy the orientation listener is disabled. On resume
 * the system UI is hidden again if fullscreen and the listener is re-enabled. applyLayoutParams
 * does nothing.
 */
package fullscreen;

import android.view.ViewGroup;

import handlers.LoadMoreDelegate;
import handlers.OrientationHelper;
import handlers.ThreadDelegate;

public class CombinedFullscreenController implements FullscreenController {
    private ThreadDelegate manager;
    private OrientationHelper orientationHelper;
    private LoadMoreDelegate uiController;

    public CombinedFullscreenController(ThreadDelegate manager, OrientationHelper orientationHelper, LoadMoreDelegate uiController) {
        this.manager = manager;
        this.orientationHelper = orientationHelper;
        this.uiController = uiController;
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams lp) {
    }

    @Override
    public void setAutoRotate(boolean autoRotate) {
        // The flag is stored on the LoadMoreDelegate, not in this class.
        uiController.autoRotate = autoRotate;
    }

    @Override
    public void exitFullscreen() {
        applyFullscreen(false);
    }

    @Override
    public void enterFullscreen() {
        applyFullscreen(true);
    }

    /**
     * The same flag goes to all three collaborators, so each switch updates orientation, system UI
     * and thread state together.
     */
    private void applyFullscreen(boolean fullscreen) {
        orientationHelper.setScreenOrientation(fullscreen);
        uiController.updateSystemUi(fullscreen);
        manager.setFullscreen(fullscreen);
    }

    @Override
    public void onDestroy() {
        orientationHelper.orientationListener.disable();
    }

    @Override
    public void onPause() {
        orientationHelper.orientationListener.disable();
    }

    @Override
    public void onResume() {
        uiController.hideUiIfFullscreen();
        orientationHelper.enableOrientationListener();
    }
}
