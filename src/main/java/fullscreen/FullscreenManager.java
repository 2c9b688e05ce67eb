/*
 * Holds the current FullscreenController together with the player and auto-rotate flag.
 * setController hands the player and flag to a FullscreenHelper through its package-private
 * setter, and the flag to any controller. applyLayoutParams does nothing while no controller is
 * set.
 */
package fullscreen;

import android.view.ViewGroup;

import player.PlayerApi;

public final class FullscreenManager {
    public FullscreenController controller;
    public PlayerApi player;
    public boolean autoRotate = true;

    public final void applyLayoutParams(ViewGroup.LayoutParams lp) {
        if (controller != null)
            controller.applyLayoutParams(lp);
    }

    public final void setController(FullscreenController controller) {
        this.controller = controller;
        // The player must be set before this call, because the helper is given the value the field
        // holds at that moment.
        if (controller instanceof FullscreenHelper)
            ((FullscreenHelper) controller).setController(player, autoRotate);

        // Unlike applyLayoutParams, this line calls the controller without a null check, so the
        // argument must not be null.
        controller.setAutoRotate(autoRotate);
    }

}
