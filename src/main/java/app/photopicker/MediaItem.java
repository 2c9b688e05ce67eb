/*
 * Holds one image's file path and MIME type, which are fixed at construction, plus a mutable
 * selection flag. getUri builds a file URI from the path, and the class is Serializable.
 */
package app.photopicker;

import android.net.Uri;

import app.core.Preconditions;

import java.io.File;
import java.io.Serializable;

public class MediaItem implements Serializable {
    private final String path;
    private final String mimeType;
    /**
     * The only mutable field. Changing it does not redraw a gallery cell until the adapter binds
     * that cell again.
     */
    private boolean selected;

    public MediaItem(String path, String mimeType) {
        this.path = Preconditions.requireNonEmpty(path);
        this.mimeType = Preconditions.requireNonEmpty(mimeType);
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
