/*
 * Contract for models that turn a requested pixel size into an image URL.
 */
package com.melnedex.melnedex.utils.glide;

public interface ImageSize {

    String requestCustomSizeUrl(int width, int height);
}
