/*
 * Contract for switching a player between fullscreen and normal layout, including the auto-rotate
 * setting and the host's pause, resume and destroy callbacks.
 */
package fullscreen;

import android.view.ViewGroup;

public interface FullscreenController {
    void applyLayoutParams(ViewGroup.LayoutParams lp);

    void setAutoRotate(boolean autoRotate);

    void exitFullscreen();

    void enterFullscreen();

    void onDestroy();

    void onPause();

    void onResume();
}
