/*
 * Shows a list row for a failed load: the constructor tints the error image with the primary text
 * color and wires the retry button, whose clicks reach the reload listener when one was given.
 * Recycle removes the click handler and bind puts it back, so the two must pair around each reuse.
 */
package com.cydanix.discussions.post.postlist.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.commons.R;
import com.cydanix.commons.recycler.adapter.Recyclable;
import com.cydanix.commons.utils.StyleUtils;

public class ErrorViewHolder extends RecyclerView.ViewHolder implements Recyclable {

    private final OnReloadListener onReloadListener;
    private final View retry;

    public ErrorViewHolder(View itemView, OnReloadListener onReloadListener) {
        super(itemView);
        this.onReloadListener = onReloadListener;

        ImageView errorImg = itemView.findViewById(R.id.base_item_error_img);
        StyleUtils.setColorMask(itemView.getContext(), errorImg.getDrawable(), com.cydanix.discussions.R.color.dis_text_primary);

        retry = itemView.findViewById(R.id.retry_btn);
        bind();
    }

    /**
     * Sets the retry handler, which recycle clears; the adapter calls this on each bind.
     */
    public void bind() {
        retry.setOnClickListener(view -> {
            // A null listener is allowed; the click then does nothing.
            if (this.onReloadListener != null) {
                this.onReloadListener.onReload();
            }
        });
    }

    @Override
    public void recycle() {
        retry.setOnClickListener(null);
    }
}
