/*
 * Bitmap drawable that fades its image in out of a cloud of colored dots. The constructor samples
 * a fixed set of random pixel positions with their colors. A two-second animation then removes
 * dots while it raises the image's alpha. The animator callbacks write visiblePoints and
 * imageAlpha and invalidate the drawable, and draw reads both, painting the faded image first and
 * the remaining dots over it. Nothing shows until start runs, because both fields begin at zero.
 */
package com.melnedex.melnedex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.util.Random;

public class DrawableLok extends GlideBitmapDrawable {

    /**
     * Pointillizer.distanceToPoints(50) works out to 1957 dots, since 50 is below 13000 and above
     * the floor of 100. As a field initializer it runs before the constructor body, so getPixels
     * and getRadius already see it.
     */
    private final int points = Pointillizer.distanceToPoints(50);
    private final int[][] pixels;
    private final float radius;

    private final Animator animator;
    private final Paint paint;

    private int visiblePoints;
    private int imageAlpha;

    public DrawableLok(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        pixels = getPixels(getBitmap());
        radius = getRadius(getBitmap());
        animator = generateAnimator();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private Animator generateAnimator() {
        ValueAnimator hidePoints = ValueAnimator.ofInt(points, 0);
        hidePoints.setInterpolator(new AccelerateInterpolator());
        hidePoints.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                visiblePoints = points;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                visiblePoints = 0;
            }
        });
        hidePoints.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                visiblePoints = (Integer) animation.getAnimatedValue();
                invalidateSelf();
            }
        });

        ValueAnimator showImage = ValueAnimator.ofInt(0, 255);
        showImage.setInterpolator(new AccelerateInterpolator());
        showImage.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageAlpha = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                imageAlpha = 255;
            }
        });
        showImage.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imageAlpha = (Integer) animation.getAnimatedValue();
                invalidateSelf();
            }
        });

        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(2000);
        animator.playTogether(hidePoints, showImage);
        return animator;
    }

    public int[][] getPixels(Bitmap bitmap) {
        // Seeding from the top-left pixel times the dot count makes the same bitmap yield the same
        // dots each time; the int product may wrap before it widens to the long seed.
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

    public float getRadius(Bitmap bitmap) {
        int surfaceArea = bitmap.getWidth() * bitmap.getHeight();
        // Each dot gets half of its share of the area as r squared, so together the circles cover
        // about pi/2 of the image. For example, 200x200 with 1957 dots gives 40000 / 3914 = 10
        // after integer division, so the radius is about 3.16.
        int dotArea = surfaceArea / (2 * points);
        return (float) Math.sqrt(dotArea);
    }

    @Override
    public void draw(Canvas canvas) {
        if (imageAlpha > 0) {
            setAlpha(imageAlpha);
            super.draw(canvas);
        }
        // Dots are dropped from the end of the array, and because positions are random they vanish
        // in scattered places.
        for (int i = 0; i < visiblePoints; i++) {
            paint.setColor(pixels[i][2]);
            canvas.drawCircle(pixels[i][0], pixels[i][1], radius, paint);
        }
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // Cancelling a running set fires the onAnimationCancel callbacks, which leave the full
        // image showing and no dots.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setLoopCount(int loopCount) {

    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
