/*
 * Reports and clears the app's cache. getTotalCacheSize adds up file lengths under the internal
 * cache directory, and under the external one only while external storage is mounted, then turns
 * the byte count into text. clearAllCache walks the same two directories and deletes what they
 * hold. Both public methods recurse through the private helpers and keep no state between calls.
 */
package tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /** The size of the internal and external cache, e.g. "1.5MB". */
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += size(context.getExternalCacheDir());
        }
        return format(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            delete(context.getExternalCacheDir());
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Directories count only through the files inside them, and a null listFiles
                // result adds nothing.
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied first because File.delete fails on a non-empty directory; the
            // directory passed in is never deleted.
            delete(child);
            child.delete();
        }
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // Each unit step divides by 1024 and prints one decimal, e.g. 1536 bytes gives 1.5KB and
        // 1572864 bytes gives 1.5MB.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.1fMB", mb);
        }
        return String.format(Locale.CHINA, "%.1fGB", mb / 1024);
    }
}
