/*
 * Callback interface whose methods all default to doing nothing, so an implementer overrides only
 * the events it needs, as BitmapUtils does with onLoadComplete alone.
 */
package image;

import android.graphics.Bitmap;
import android.view.View;

/** Hears how an image load ends; each callback is optional. */
public interface ImageLoadListener {

    default void onLoadComplete(View view, Bitmap bitmap) {
    }

    default void onComplete(View view, Bitmap bitmap) {
    }

    default void onProgress(int progress, int total) {
    }

    default void onLoadFailed(String url, View view, Throwable error) {
    }

    default void onFailed(String url, View view, Throwable error) {
    }

    default void onSizeReady(int width, int height) {
    }
}
