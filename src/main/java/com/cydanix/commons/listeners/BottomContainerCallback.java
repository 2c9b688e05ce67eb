/*
 * Lets a component obtain its host's bottom container view group.
 */
package com.cydanix.commons.listeners;

import android.view.ViewGroup;

public interface BottomContainerCallback {
    ViewGroup getBottomContainer();

}
