package com.melnedex.melnedex.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the ImageSize loader, so Glide can load an ImageSize sized to its target.
 */
public class MelnedexGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // nothing to change
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // ImageSize models become InputStreams through this factory; without it Glide has no
        // loader for ImageSize and such loads fail.
        glide.register(ImageSize.class, InputStream.class, new ImageSizeModelFactory());
    }
}
