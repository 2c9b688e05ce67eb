// Stand-in for androidx.viewbinding (not served by the registries reached here): the interface that the
// generated *Binding classes of the tree implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
