// Stand-in for the ZoomPreviewPicture library (not served by any registry): receives the outcome of one image load.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public abstract class MySimpleTarget<T> {
    public abstract void onResourceReady(T resource);

    public abstract void onLoadStarted();

    public abstract void onLoadFailed(Drawable errorDrawable);
}
