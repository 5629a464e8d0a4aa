/*
 * Glide loader that asks each ImageSize model for a URL matching the size Glide requests, then
 * lets the base class load that URL as a stream.
 */
package com.melnedex.melnedex.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

class ImageSizeUrlLoader extends BaseGlideUrlLoader<ImageSize> {

    public ImageSizeUrlLoader(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(ImageSize model, int width, int height) {
        return model.requestCustomSizeUrl(width, height);
    }
}
