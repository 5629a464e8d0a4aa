/*
 * Glide transformation that repaints a bitmap as colored dots. It samples random pixel positions
 * and their colors, fills the bitmap white, then draws a circle of each sampled color at each
 * position. The dot count also sets the radius and the cache id, and distanceToPoints maps a
 * distance to a dot count.
 */
package com.melnedex.melnedex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Random;

public class Pointillizer extends BitmapTransformation {

    private final int points;

    public Pointillizer(Context context, int points) {
        super(context);
        this.points = points;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Sampling has to come before the white fill, because both work on the same source bitmap.
        int[][] pixels = getPixels(source);

        Canvas canvas = new Canvas(source);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        canvas.drawRect(0, 0, sourceWidth, sourceHeight, p);
        p.setAntiAlias(true);

        float radius = getRadius(sourceWidth, sourceHeight);

        for (int i = 0; i < points; i++) {
            p.setColor(pixels[i][2]);
            canvas.drawCircle(pixels[i][0], pixels[i][1], radius, p);
        }

        return source;
    }

    public int[][] getPixels(Bitmap bitmap) {
        Random random = new Random(bitmap.getPixel(0, 0) * points);
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        int[][] pixels = new int[points][3]; // [i][0] = x, [i][1] = y, [i][2] = color.
        for (int i = 0; i < points; i++) {
            pixels[i][0] = random.nextInt(sourceWidth);
            pixels[i][1] = random.nextInt(sourceHeight);
            pixels[i][2] = bitmap.getPixel(pixels[i][0], pixels[i][1]);
        }
        return pixels;
    }

    public float getRadius(int sourceWidth, int sourceHeight) {
        int surfaceArea = sourceWidth * sourceHeight;
        int dotArea = surfaceArea / (2 * points);
        return (float) Math.sqrt(dotArea);
    }

    @Override
    public String getId() {
        // Putting the dot count in the id keeps Glide's cached results for different counts apart.
        return "com.melnedex.melnedex.utils.Pointillizer(" + points + ")";
    }

    /**
     * Below 13000 the count falls with the log of distance but never goes under 100; for example,
     * 500 gives 1186. From 13000 up to 100000 it falls linearly, giving 94 at 13000, and from
     * 100000 on it stays at 50.
     */
    public static int distanceToPoints(float distance) {
        if (distance < 13000) {
            return (int) Math.max(100, Math.round(-334.841 * Math.log(5.79489e-05 * distance)));
        } else if (distance < 100000) {
            return (int) Math.round(100.65856129685918 - distance / 1974.0);
        } else {
            return 50;
        }
    }
}
