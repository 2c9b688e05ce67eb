/*
 * Wraps a progress row view for the list; it keeps no state and binds nothing.
 */
package com.cydanix.discussions.post.postlist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ProgressBarViewHolder extends RecyclerView.ViewHolder {
    public ProgressBarViewHolder(View itemView) {
        super(itemView);
    }
}
