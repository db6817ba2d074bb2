// Stand-in for ImageSelector (com.yuyh.library.imgsel.common.ImageLoader): how the picker's grid loads
// a picture into a cell; the app passes one that uses Glide.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
