/*
 * Blurs bitmaps by shrinking and then enlarging them with filtering. It also loads a remote image
 * into an ImageView, through the shared ImageLoader and an ImageLoadListener callback, and shows
 * the blurred copy.
 */
package image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.zenvalor.lib.imgloader.ImageLoader;

/** Blurred copies of images, for backdrops behind a picture. */
public final class BitmapUtils {

    private static final BitmapUtils INSTANCE = new BitmapUtils();

    private BitmapUtils() {
    }

    public static BitmapUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A blurred copy: shrunk by {@code radius} and stretched back with filtering. The input is left
     * as it is, so {@code canReuse} (leave to change it in place) is not needed.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuse) {
        // The inner max guards against division by zero when radius is 0 or less, and the outer
        // max keeps at least one pixel. For example, 1000 by 600 with radius 10 shrinks to 100 by
        // 60 and comes back as 1000 by 600, while an image 5 pixels wide shrinks to 1.
        int width = Math.max(1, source.getWidth() / Math.max(1, radius));
        int height = Math.max(1, source.getHeight() / Math.max(1, radius));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        return result;
    }

    /** Shows {@code placeholder}, then the image at {@code url} blurred. */
    public void loadBlurImage(ImageView view, String url, @DrawableRes int placeholder) {
        // The placeholder shows at once and stays until the loader calls back; no failure callback
        // is overridden, so after a failed load only the placeholder remains.
        view.setImageResource(placeholder);
        ImageLoader.getInstance().loadBitmap(view, url, new ImageLoadListener() {
            @Override
            public void onLoadComplete(android.view.View v, Bitmap bitmap) {
                // The blur radius here is fixed at 10.
                view.setImageBitmap(blur(bitmap, 10, false));
            }
        });
    }
}
