// Stand-in for the ZoomPreviewPicture library (not served by any registry): the image loader the preview screens use.
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, MySimpleTarget<Bitmap> simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
