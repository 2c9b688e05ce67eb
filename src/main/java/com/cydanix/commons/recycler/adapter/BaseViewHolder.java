package com.cydanix.commons.recycler.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder made by a {@link ViewHolderManager}. The adapter binds each item with
 * {@link #bind(Object)} and calls {@link #recycle()} when the layout manager recycles the view.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements Recyclable {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    @Override
    public void recycle() {
    }
}
