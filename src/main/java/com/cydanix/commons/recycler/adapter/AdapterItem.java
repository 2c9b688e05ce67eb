package com.cydanix.commons.recycler.adapter;

/**
 * An item held by a recycler adapter. equals is redeclared so each item type defines its own
 * comparison.
 */
public interface AdapterItem {
    int getAdapterId();

    /**
     * @param object the reference object with which to compare.
     * @return {@code true} if this object is the same as the object
     * argument; {@code false} otherwise.
     */
    @Override
    boolean equals(Object object);
}
