/*
 * Builds a sized image URL by appending width and height query parameters, leaving out any
 * dimension that is zero or negative.
 */
package com.melnedex.melnedex.utils.glide;

public class ImageSizeTarget implements ImageSize {

    // region Variables

    private final String imageUrl;

    // endregion

    // region Constructors

    public ImageSizeTarget(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // endregion

    // region Override Image Size

    @Override
    public String requestCustomSizeUrl(int width, int height) {
        StringBuilder stringBuilder = new StringBuilder(imageUrl);
        // Tracks whether the query has begun, so height gets "?" alone or "&" after width; e.g.
        // 200x100 gives imageUrl?width=200&height=100, and 0x100 gives imageUrl?height=100.
        boolean first = true;
        if (width > 0) {
            first = false;
            stringBuilder.append("?").append("width=").append(width);
        }
        if (height > 0) {
            if (first) stringBuilder.append("?");
            else stringBuilder.append("&");
            stringBuilder.append("height=").append(height);
        }

        return stringBuilder.toString();
    }

    // endregion
}
