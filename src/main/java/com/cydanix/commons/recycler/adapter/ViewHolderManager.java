package com.cydanix.commons.recycler.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Handles one kind of item in an {@link Adapter}: tells whether it takes an item, which layout
 * its rows inflate and how their holders are made.
 */
public abstract class ViewHolderManager<T> {

    @LayoutRes
    public abstract int getLayout();

    public abstract BaseViewHolder<T> createViewHolder(View view);

    public abstract boolean handles(Object item);

    /**
     * The view type of the rows of this manager; the layout id unless a manager fixes its own.
     * Managers of one adapter need distinct ids.
     */
    public int getViewTypeId() {
        return getLayout();
    }
}
