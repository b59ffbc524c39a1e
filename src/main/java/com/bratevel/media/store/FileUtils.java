/*
 * File helpers for the media screens: copyFile streams a file in 1024-byte chunks after making
 * sure the target's parent directory exists, ensureParentDirectory creates that parent from the
 * text before the last "/", and deleteRecursively removes a file or a whole directory tree,
 * children before their directory.
 */
package com.bratevel.media.store;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private static final int MAX_BUFFER_SIZE = 1024;

    /**
     * Returns 0 on success and -1 if any step throws, e.g. a missing source; the streams are
     * closed again in finally, where errors from the second close are ignored.
     */
    public static int copyFile(String src, String target) {
        int result = 0;
        InputStream input = null;
        OutputStream output = null;
        try {
            ensureParentDirectory(target);
            input = new FileInputStream(src);
            output = new FileOutputStream(target);
            byte[] buffer = new byte[MAX_BUFFER_SIZE];
            int cnt = 0;
            // Stops when read reports the end of the stream with -1.
            while ((cnt = input.read(buffer)) > 0) {
                output.write(buffer, 0, cnt);
            }
            input.close();
            output.close();
        } catch (Exception e) {
            result = -1;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }


    /**
     * 确保指定文件所在路径的上级文件夹存在
     *
     * @param path
     */
    public static void ensureParentDirectory(String path) {
        File tempFile = new File(path);
        // Only runs when the target is absent; the path must contain "/", e.g. "/a/b/c.mp4" gives
        // "/a/b" to create.
        if (!tempFile.exists()) {
            String parentPath = path.substring(0, path.lastIndexOf("/"));
            tempFile = new File(parentPath);
            tempFile.mkdirs();
        }
    }

    /**
     * 递归删除目录与目录中所有子目录与文件
     *
     * @param fileOrDirectory
     */
    public static void deleteRecursively(String fileOrDirectory) {
        // A null or empty path does nothing; children are removed first because File.delete cannot
        // remove a non-empty directory.
        if (!TextUtils.isEmpty(fileOrDirectory)) {
            File file = new File(fileOrDirectory);
            if (file.isFile()) {
                file.delete();
            } else {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles gives null when the directory cannot be listed; then only the
                    // directory itself is deleted.
                    if (files == null || files.length == 0) {
                        file.delete();
                        return;
                    }
                    for (int i = 0; i < files.length; i++){
                        deleteRecursively(files[i].getAbsolutePath());
                    }
                    file.delete();
                }
                Log.e("mg", "delete:  ");
            }
        }
    }
}
