/*
 * Contract for a screen that can scroll its content back to the top.
 */
package com.cydanix.discussions.utils;

public interface ScrollableFragment {
    void scrollToTop();
}
