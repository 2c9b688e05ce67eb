package com.cydanix.discussions.data;

import com.cydanix.discussions.image.Image;
import com.cydanix.discussions.shared.DisPreconditions;

import java.io.File;
import java.io.Serializable;

public class LocalImage extends Image implements Serializable {

    private final File file;

    public LocalImage(String filePath, String mediaType, int width, int height) {
        // Rejects an empty path before making the File, then delegates so the null check stays in
        // one constructor.
        this(new File(DisPreconditions.checkNotEmpty(filePath)), mediaType, width, height);
    }

    public LocalImage(File file, String mediaType, int width, int height) {
        super(width, height, mediaType);
        this.file = DisPreconditions.checkNotNull(file);
    }

    @Override
    public String getUriString() {
        return "file://" + file.getAbsolutePath();
    }

    public File getFile() {
        return file;
    }

    public boolean isFileExists() {
        // The disk is checked on each call, so the result can change after construction.
        return file.exists();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The classes must match exactly, then the base fields, then the File paths.
        if (!super.equals(o)) {
            return false;
        }

        LocalImage that = (LocalImage) o;

        return file.equals(that.file);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the base hash with the file hash, so equal images give equal hashes.
        result = 31 * result + file.hashCode();
        return result;
    }
}
