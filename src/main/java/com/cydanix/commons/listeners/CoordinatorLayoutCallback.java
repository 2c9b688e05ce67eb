/*
 * Gives a component access to the CoordinatorLayout owned by its host.
 */
package com.cydanix.commons.listeners;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface CoordinatorLayoutCallback {
    CoordinatorLayout getCoordinatorLayout();
}
