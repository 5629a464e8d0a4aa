/*
 * Builds and launches Android share sheets for a lok or for the app itself. share chains a Glide
 * image load with the Pointillizer applied, a JPEG write into the app's cache, a FileProvider
 * content Uri and finally a chooser intent. shareApp only shares a text string. Both cast the
 * context to Activity.
 */
package com.melnedex.melnedex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.melnedex.melnedex.R;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.utils.glide.ImageSizeTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareHelper {

    /**
     * Runs on io, writes a pointillized JPEG to the cache and opens the share chooser; a failure is
     * shown instead. The context must be an Activity.
     */
    public static void share(final Context context, final Lok lok, float distance) {
        // Observable.from wraps Glide's future, whose blocking get runs on the io scheduler set
        // below. Distances under 500 are raised to 500, which caps the dot count at 1186.
        Observable.from(Glide.with(context)
                .load(new ImageSizeTarget(lok.getImage()))
                .asBitmap()
                .transform(new Pointillizer(context,
                                Pointillizer.distanceToPoints(Math.max(500, distance))
                        )
                )
                .into(1024, Target.SIZE_ORIGINAL)) // only resize the width edge.
                .map(new Func1<Bitmap, File>() {
                    @Override public File call(Bitmap bitmap) {
                        File cacheFolder = new File(context.getCacheDir(), "share");
                        //noinspection ResultOfMethodCallIgnored
                        cacheFolder.mkdirs();
                        // Naming the file by lok id means sharing the same lok again overwrites
                        // its earlier file.
                        File file = new File(cacheFolder, lok.getId() + ".jpg");
                        try {
                            OutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            out.close();
                        } catch (IOException e) {
                            // Wrapping the IOException lets it travel down the chain to
                            // ErrorToast.
                            throw new RuntimeException(e);
                        }
                        return file;
                    }
                })
                .map(new Func1<File, Uri>() {
                    @Override public Uri call(File file) {
                        // getUriForFile throws unless this authority matches a FileProvider whose
                        // configured paths include the share folder.
                        return FileProvider.getUriForFile(context, "com.melnedex.fileprovider", file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override public void call(Uri uri) {
                        // The chooser carries the image stream as image/jpeg, plus share text
                        // built from the lok id.
                        ShareCompat.IntentBuilder.from((Activity) context)
                                .addStream(uri)
                                .setType("image/jpeg")
                                .setText("https://app.example/l/" + lok.getId() + "/")
                                .startChooser();
                    }
                }, new ErrorToast(context));
    }

    public static void shareApp(Context context) {
        ShareCompat.IntentBuilder.from((Activity) context)
                .setType("text/plain")
                .setText(context.getString(R.string.share_app_text))
                .startChooser();
    }
}
