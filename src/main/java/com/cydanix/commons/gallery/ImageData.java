/*
 * Serializable holder of an image's path, MIME type and dimension; its fields are public and
 * mutable.
 */
package com.cydanix.commons.gallery;

import java.io.Serializable;

public class ImageData implements Serializable {
  public String path;
  public String mimeType;
  public int dimension;

  public ImageData(String path, String mimeType, int dimension) {
    this.path = path;
    this.mimeType = mimeType;
    this.dimension = dimension;
  }
}
