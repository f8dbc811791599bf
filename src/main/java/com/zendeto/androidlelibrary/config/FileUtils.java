package com.zendeto.androidlelibrary.config;

import com.bugfender.sdk.MyBugfender;

import java.io.File;
import java.io.FileFilter;

/**
 * Deletes files and directory trees.
 */
public final class FileUtils {

    private static final String logTag = "FileUtils";

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything in it. With a filter, only the entries it
     * accepts are deleted (null deletes all), and a directory itself goes only once it is empty.
     * Returns true when the file or directory is gone afterwards.
     */
    public static boolean deleteFile(File file, FileFilter filter) {
        // A missing file counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        try {
            if (file.isDirectory()) {
                clearDirectory(file, filter);
                // Anything still inside keeps the directory: files the filter skipped, or entries
                // that could not be deleted.
                String[] left = file.list();
                if (left != null && left.length > 0) {
                    return false;
                }
            }
            return file.delete();
        } catch (Exception e) {
            // Errors such as a SecurityException are logged and reported as false.
            MyBugfender.Log.e(logTag, e);
        }
        return false;
    }

    /**
     * Deletes everything inside a directory and keeps the directory.
     */
    public static void clearDirectory(File directory) {
        clearDirectory(directory, null);
    }

    private static void clearDirectory(File directory, FileFilter filter) {
        // listFiles gives null for a non-directory or on an I/O error. Either case leaves nothing
        // to do.
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories recurse with the same filter. The result is ignored, so a partly
                // cleared subdirectory stays.
                deleteFile(child, filter);
            } else if (filter == null || filter.accept(child)) {
                if (!child.delete()) {
                    // A file that cannot be deleted is logged and the loop goes on.
                    MyBugfender.Log.w(logTag, "Could not delete " + child.getAbsolutePath(), android.util.Log.WARN);
                }
            }
        }
    }
}
