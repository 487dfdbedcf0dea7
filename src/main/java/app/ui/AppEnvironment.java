/*
 * Holds process-wide static state for the UI layer: the application context, cache level and
 * screen size stored by init, plus a cache manager and main-thread handler each created on first
 * request. init must run before the adaptive size getters, which read the current orientation
 * through the stored context and reorder the stored width and height to match it.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.bumptech.glide.MemoryCategory;

import app.cache.CacheManager;
import app.cache.CacheManagerImpl;

public class AppEnvironment {
    public static boolean initialized;
    public static Context appContext;
    public static CacheManager cacheManager;
    public static Handler mainHandler;
    public static int screenWidth;
    public static int screenHeight;
    public static int cacheLevel;
    public static String imagePath;

    /**
     * Created on first call, so init and every later caller share one instance.
     */
    public static CacheManager getCacheManager() {
        if (cacheManager == null) {
            cacheManager = new CacheManagerImpl();
        }
        return cacheManager;
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    // Shorter screen side in landscape, longer side in portrait.
    public static int getAdaptiveHeight() {
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: a 1080x1920 screen gives 1080 here in landscape, and 1920 from
            // getAdaptiveWidth.
            return screenHeight >= screenWidth ? screenWidth : screenHeight;
        } else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenHeight <= screenWidth ? screenWidth : screenHeight;
        }
        // When the orientation is neither landscape nor portrait, the height read at init is
        // returned unchanged.
        return screenHeight;
    }

    // Longer screen side in landscape, shorter side in portrait.
    public static int getAdaptiveWidth() {
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return screenHeight <= screenWidth ? screenWidth : screenHeight;
        } else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenHeight >= screenWidth ? screenWidth : screenHeight;
        }
        return screenWidth;
    }

    public static void init(
            Context context,
            int level,
            MemoryCategory category,
            boolean isLowMemoryDevice) {
        appContext = context;
        cacheLevel = level;

        // Size is read once here and not updated on rotation, so the adaptive getters reorder it
        // by the current orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Passes the level, category and low-memory flag on to the cache manager, creating it
        // first if needed.
        getCacheManager().init(context, level, category, isLowMemoryDevice);
    }
}
