/*
 * Holds a list row view with no binding logic; the constructor only passes the view up.
 */
package com.cydanix.discussions.post.postlist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoRepliesViewHolder extends RecyclerView.ViewHolder {

    public NoRepliesViewHolder(View itemView) {
        super(itemView);
    }

}
