package com.cydanix.discussions.data

import com.cydanix.commons.utils.CommonsPreconditions
import com.cydanix.discussions.image.Image
import java.io.File

/**
 * [Image] implementation backed by a local file
 *
 * @param width the image width, in pixels
 * @param height the image height, in pixels
 */
class FileImage(
    file: File,
    mediaType: String,
    width: Int,
    height: Int
) : Image(
    width,
    height,
    mediaType
) {
    val file: File = CommonsPreconditions.checkNotNull(file)

    constructor(
        path: String,
        mediaType: String,
        width: Int,
        height: Int
    ) : this(File(CommonsPreconditions.checkNotEmpty(path)), mediaType, width, height)

    fun fileExists() = file.exists()

    /**
     * Equality is determined by file object and image properties equality
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, keeping equality symmetric with other Image subclasses.
        if (other == null || javaClass != other.javaClass) return false
        // The Image properties must also match before the files are compared.
        if (!super.equals(other)) return false

        other as FileImage

        return file == other.file
    }

    /**
     * Hash code is calculated based on hash code of file object and image properties
     */
    override fun hashCode(): Int {
        // Mixes in the same parts as equals, so equal images get equal hash codes.
        return 31 * super.hashCode() + file.hashCode()
    }

    override fun getUriString() = "file://${file.absolutePath}"
}
