/*
 * Singleton facade over Glide. Each method starts a request bound to the view and differs only in
 * placeholders and transforms. loadBitmap uses a custom view target to pass the decoded bitmap and
 * its size to an ImageLoadListener. The cache methods clear Glide's memory or disk cache.
 */
package com.zenvalor.lib.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvalor.read.R;

import image.ImageLoadListener;

/** Loads pictures into image views through Glide. */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(ImageView view, String url) {
        // Glide.with(view) ties the load to the view's host, so it is paused or cancelled with
        // that host.
        Glide.with(view).load(url).into(view);
    }

    public void loadUri(ImageView view, Uri uri) {
        Glide.with(view).load(uri).into(view);
    }

    public void loadBookCover(ImageView view, String url) {
        // Uses the same drawable as placeholder and error, so a slow cover and a failed cover look
        // alike.
        Glide.with(view).load(url).placeholder(R.drawable.base_cover_placeholder).error(R.drawable.base_cover_placeholder).into(view);
    }

    /** A round head, the default avatar until it loads or when it fails. */
    public void loadAvatar(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.base_avatar_default).error(R.drawable.base_avatar_default).circleCrop().into(view);
    }

    public void loadRoundedImage(ImageView view, String url, int radiusPx) {
        // CenterCrop runs first so the corners round the cropped frame. RoundedCorners rejects
        // radii below 1, hence max(1, …); e.g. 0 becomes 1 px.
        Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))).into(view);
    }

    /** Shows the bitmap in the view, then tells the listener. */
    public void loadBitmap(ImageView view, String url, ImageLoadListener listener) {
        // A CustomViewTarget waits for the view's measured size, so the bitmap is decoded to fit
        // the view.
        Glide.with(view).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(view) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(bitmap);
                // Callbacks run in this order: size, onLoadComplete, onComplete. All of them run
                // after the bitmap is already on the view.
                listener.onSizeReady(bitmap.getWidth(), bitmap.getHeight());
                listener.onLoadComplete(view, bitmap);
                listener.onComplete(view, bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // No cause is passed in here, so a new exception naming the url goes to both
                // failure callbacks.
                Throwable error = new IllegalStateException("image not loaded: " + url);
                listener.onLoadFailed(url, view, error);
                listener.onFailed(url, view, error);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void clearMemoryCache(Context context) {
        // Glide requires the memory clear to run on the main thread.
        Glide.get(context).clearMemory();
    }

    /** Must run off the main thread. */
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
