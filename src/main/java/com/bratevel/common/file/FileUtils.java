/*
 * Provides file helpers: reading text from assets or paths, writing strings and serialized maps,
 * sizing and deleting folder trees, and checking file age. Text reads go through readStream, which
 * decodes UTF-8, joins lines and closes the stream. Both writers first create missing parent
 * folders. Most failures are printed and turned into a null, default or empty result instead of
 * being thrown. writeFile, writeMap and readMap are synchronized on the instance, so calls on the
 * same FileUtils object never overlap.
 */
package com.bratevel.common.file;

import android.content.Context;
import android.text.TextUtils;

import com.bratevel.common.log.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public final class FileUtils {

    /**
     * Adds up file lengths under dir, recursing into subfolders. A folder whose listFiles returns
     * null counts as 0.
     */
    private long dirSizeOf(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null)
            for (int i = 0; i < files.length; i++)
                if (files[i].isDirectory())
                    size += dirSizeOf(files[i]);
                else
                    size += files[i].length();
        return size;
    }

    // 读取assets文件内容
    public static String readAsset(Context context, String pathName) {
        String json = null;
        try {
            // Returns null when the asset cannot be opened or read; readStream closes the stream.
            InputStream open = context.getAssets().open(pathName);
            json = readStream(open);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    // 读取流内容
    private static String readStream(InputStream open) {
        if (open != null) {
            try {
                StringBuilder builder = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(open, "UTF-8"));
                String line;
                // readLine drops line breaks, so content "a\nb" comes back as "ab".
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (open != null)
                    try {
                        open.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        // Reached for a null stream or after a read error.
        return null;
    }

    /**
     * Closes c when it is not null; a failed close is printed, not thrown.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readFile(String pathname) {
        String json = null;
        try {
            // A missing file throws here, and the method returns null.
            InputStream open = new FileInputStream(pathname);
            json = readStream(open);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static boolean isExpired(String filePath) {
        // now为当前时间13位的时间戳
        long now = System.currentTimeMillis();
        // time是文件的最后修改时间
        File file = new File(filePath);
        // A missing file gets time -1, so now minus -1 is far above thirty minutes and the file
        // counts as expired.
        long time = file.exists() ? file.lastModified() : -1;
        long betweenMinute = now - time;
        // 30 * 60 * 1000 = 1,800,000 ms. A file modified exactly thirty minutes ago is not yet
        // expired, because the test is strictly greater.
        return betweenMinute > 30 * 60 * 1000;
    }
    /**
     * @param path 文件地址
     * @return 返回此文件夹的大小
     */
    public final String getFormattedSize(String path) {
        try {
            File dir = new File(path);
            // listFiles returns null for a missing path or a plain file; the exception that
            // follows is caught, and "0.0K" is returned.
            File[] files = dir.listFiles();
            long size = 0;
            for (int i = 0; i < files.length; i++)
                if (files[i].isDirectory()) {
                    size += dirSizeOf(files[i]);
                } else {
                    size += files[i].length();
                }
            if (size == 0) {
                // Note the space in "0.0 K"; the catch path below returns "0.0K" without one.
                return "0.0 K";
            }
            // "#.0" always keeps one decimal: 1536 bytes gives 1536 / 1024 = 1.5, so "1.5 K", and
            // 512 bytes gives "512.0 B".
            DecimalFormat df = new DecimalFormat("#.0");
            if (size < 1024)
                return df.format((double) size) + " B";
            else if (size < 1024 * 1024)
                return df.format((double) size / 1024) + " K";
            else if (size < 1024 * 1024 * 1024)
                return df.format((double) size / (1024 * 1024)) + " M";
            return df.format((double) size / (1024 * 1024 * 1024)) + " G";
        } catch (Exception e) {}
        return "0.0K";
    }

    /**
     * 创建父文件夹
     */
    private static void ensureParentDirs(String pathName) {
        // 判断pathname是否存在，如果不存在，则创建
        if (!(new File(pathName).exists())) {
            // 截取父目录路径
            String folderName = pathName.substring(0, pathName.lastIndexOf("/"));
            // mkdirs returns false if the folder already exists or cannot be created; the result
            // is only logged.
            boolean mkdirs = new File(folderName).mkdirs();
            LogUtil.error("mg", "creatFile:  " + mkdirs);
        }
    }

    public final synchronized void writeFile(String pathname, String json) {
        // Parent folders are created first because FileOutputStream fails when the folder is
        // missing.
        ensureParentDirs(pathname);
        FileOutputStream fos = null;
        try {
            // An existing file is overwritten, not appended to.
            fos = new FileOutputStream(pathname);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(json.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public final synchronized void writeMap(Map map, String pathname) {
        ensureParentDirs(pathname);
        FileOutputStream fos = null;
        ObjectOutputStream oo = null;
        try {
            fos = new FileOutputStream(pathname);
            oo = new ObjectOutputStream(fos);
            // The map and its keys and values must be Serializable. Otherwise writeObject throws,
            // the exception is only printed, and the file, already truncated on open, holds no
            // complete map.
            oo.writeObject(map);
            fos.flush();
            oo.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (oo != null)
                try {
                    oo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * @param path 删除指定文件或文件夹及其下的所有文件（不保留此文件夹）
     */
    public final void deleteRecursive(String path) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(path))
            return;
        File f = new File(path);
        if (f.isFile())
            f.delete();
        else if (f.isDirectory()) {
            File[] list = f.listFiles();
            // An empty or unreadable folder is deleted at once, since File.delete removes only
            // empty folders.
            if (list == null || list.length == 0) {
                f.delete();
                return;
            }
            for (int i = 0; i < list.length; i++)
                deleteRecursive(list[i].getAbsolutePath());
            // The folder is deleted last, after its contents, because delete fails on a folder
            // that is not empty.
            f.delete();
        }
    }

    public final synchronized Map readMap(String pathname) {
        FileInputStream fis = null;
        ObjectInputStream oi = null;
        Map map = null;
        try {
            fis = new FileInputStream(pathname);
            oi = new ObjectInputStream(fis);
            // Any failure, including a missing file or a stored object that is not a Map, gives a
            // new empty HashMap instead of an exception.
            map = (Map) oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            map = new HashMap();
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (oi != null)
                try {
                    oi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return map;
    }

}
