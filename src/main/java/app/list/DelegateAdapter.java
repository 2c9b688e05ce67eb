package app.list;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Shows one kind of item in a {@link CategoryListAdapter}: tells whether it takes an item, which
 * layout its rows inflate and how their holders are made.
 */
public abstract class DelegateAdapter<T> {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract boolean isForViewType(Object item);

    public abstract BaseViewHolder<T> createViewHolder(View view);

    /** The view type of the rows, one per delegate class (delegates may share a layout) unless a delegate fixes its own. */
    public int getViewType() {
        return getClass().getName().hashCode();
    }

    /** Among the delegates that take an item, the one with the highest priority shows it. */
    public int getPriority() {
        return 0;
    }

    /** How many unused rows of this view type the list keeps for reuse. */
    public int getPoolSize() {
        return 5;
    }
}
