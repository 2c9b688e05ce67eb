/*
 * Callback told the position of an item once it has snapped.
 */
package com.cydanix.commons.recycler.adapter;

public interface SnappableItem {
    void onItemSnapped(int position);
}
