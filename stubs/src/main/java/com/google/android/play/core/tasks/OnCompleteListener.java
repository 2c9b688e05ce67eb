// Stand-in for the Play Core task listener (Play services can't be had here).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
