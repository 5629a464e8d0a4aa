/*
 * Glide factory that hands out a new ImageSizeUrlLoader on each build, mapping ImageSize models to
 * input streams.
 */
package com.melnedex.melnedex.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

class ImageSizeModelFactory implements ModelLoaderFactory<ImageSize, InputStream> {

    @Override
    public ModelLoader<ImageSize, InputStream> build(Context context,
            GenericLoaderFactory factories) {
        // Only the context is passed on; the given factories go unused.
        return new ImageSizeUrlLoader(context);
    }

    @Override
    public void teardown() {
        // nothing in here
    }
}
