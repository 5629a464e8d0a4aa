/*
 * Like the width-and-height target, but only the width is sent and height is always ignored.
 */
package com.melnedex.melnedex.utils.glide;

public class ImageSizeTargetWidth implements ImageSize {
    // region Variables

    private final String imageUrl;

    // endregion

    // region Constructors

    public ImageSizeTargetWidth(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // endregion

    // region Override Image Size

    @Override
    public String requestCustomSizeUrl(int width, int height) {
        StringBuilder stringBuilder = new StringBuilder(imageUrl);
        // A non-positive width returns the URL unchanged, e.g. width 0 gives imageUrl as is, while
        // width 300 gives imageUrl?width=300.
        if (width > 0) {
            stringBuilder.append("?").append("width=").append(width);
        }

        return stringBuilder.toString();
    }

    // endregion
}
