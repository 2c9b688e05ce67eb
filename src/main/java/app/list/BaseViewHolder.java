package app.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row made by a {@link DelegateAdapter}. {@link #bind(Object)} shows an item;
 * {@link #recycle()}, called when the list recycles the row, lets go of what bind took
 * ({@link #unbind()} unless a holder says otherwise).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public void unbind() {
    }

    public void recycle() {
        unbind();
    }
}
