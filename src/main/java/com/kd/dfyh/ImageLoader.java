/*
 * Adapts Glide to the preview library's IZoomMediaLoader. displayImage loads a path as a Bitmap
 * and relays Glide's ready, started and failed callbacks to the library's MySimpleTarget, while
 * onStop and clearMemory pass lifecycle and cache requests on to Glide.
 */
package com.kd.dfyh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImageLoader implements IZoomMediaLoader {
    /**
     * One options object is shared by every load: images are center-cropped and queued at high
     * priority.
     */
    RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);

    @Override
    public void displayImage(Fragment fragment, String path, final MySimpleTarget<Bitmap> simpleTarget) {
        // Glide.with(fragment) ties the request to the fragment's lifecycle.
        Glide.with(fragment).asBitmap().load(path).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                simpleTarget.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                simpleTarget.onLoadStarted();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void onStop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(c).clearMemory();
    }
}
