/*
 * Connects the image-preview library's loader interface to Glide. Static images are decoded as a
 * Bitmap and set on the ImageView by hand, while GIFs are loaded straight into the view. Both
 * paths report success or failure to the library's MySimpleTarget callback. The lifecycle and
 * memory methods pass through to Glide.
 */
package com.zallanor.sisensingcgm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Glide image loader implementation
 */
public class ImageLoader implements IZoomMediaLoader {

    /**
     * Loads as a static bitmap into a SimpleTarget that is tied to the fragment lifecycle. A failed
     * load is passed on to simpleTarget.onLoadFailed.
     */
    @Override
    public void displayImage(Fragment fragment, String url, final ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .asBitmap()//静态图
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The preview callback fires before the bitmap is placed on the ImageView.
                        simpleTarget.onResourceReady();
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Glide's error drawable is dropped, and the preview callback always
                        // receives null.
                        simpleTarget.onLoadFailed(null);
                    }
                });
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, final ImageView imageView, final MySimpleTarget simpleTarget) {
        // RESOURCE caching stores the decoded result on disk rather than the source data, and
        // dontAnimate turns off Glide's display transition.
        Glide.with(fragment)
                .asGif()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        // Returning false leaves Glide's normal handling in place, so
                        // into(imageView) still processes the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false lets Glide set the GIF on imageView itself; this
                        // listener only reports readiness.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the Glide requests tied to this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires this memory-cache clear to be called on the main thread.
        Glide.get(c).clearMemory();
    }

}
