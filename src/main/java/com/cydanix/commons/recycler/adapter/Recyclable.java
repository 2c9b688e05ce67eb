package com.cydanix.commons.recycler.adapter;

/**
 * For anything that must release listeners or bitmaps when its view is recycled.
 */
public interface Recyclable {
    /**
     * Called when the view will be recycled by the layout manager.
     * Stops any ongoing process and unregisters objects from listeners.
     * Releases references to objects, e.g. clears drawable from image view to release bitmap.
     */
    void recycle();
}
