/*
 * Gives the app's cache path, and deletes a file or a whole directory tree at a given path.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录工具类
 */
public class CacheUtil {

    /**
     * Path of the app's cache directory; the web pages keep theirs in its "H5Cache".
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        return getCachePath(context);
    }

    /**
     * Deletes the file or directory at the path with all it holds; false when something stayed.
     */
    public static boolean clear(String path) {
        return delete(new File(path));
    }

    /**
     * Works depth first, deleting children before their parent, since a non-empty directory cannot
     * be deleted. The results of the child deletes are ignored, and the answer depends only on
     * whether this file is gone. listFiles gives null for a plain file, which ends the recursion.
     */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
