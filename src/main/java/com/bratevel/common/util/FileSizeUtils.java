/*
 * Reports file lengths and turns byte counts into megabyte text and whole percentages for showing
 * download progress.
 */
package com.bratevel.common.util;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

/** 文件大小工具类 */
public final class FileSizeUtils {

    /** 获取文件大小（字节数） */
    public static long getFileLength(String path) {
        // An empty path, a missing file or any error gives 0.
        long size = 0;
        try {
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    size = f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024*1024 and keeps one decimal: 1572864 bytes gives 1.5, while 0 gives 0 with no
     * decimal.
     */
    private static String formatMegabytes(long bytes) {
        String result = "0";
        if (bytes != 0) {
            String pattern = "#0.0";
            DecimalFormat format = new DecimalFormat(pattern);
            result = format.format(bytes / (1024d * 1024d));
        }
        return "" + result;
    }

    /** 格式化进度大小显示 "1.2M/3.0M" */
    public static String formatProgressSize(long current, long total) {
        return formatMegabytes(current) + "M/" + formatMegabytes(total) + "M";
    }

    /** 获取下载进度百分比 */
    public static int getPercent(long current, long total) {
        int result = 0;
        if (total != 0) {
            // Divides as floats, then truncates: 1 of 3 gives 33, and a zero total gives 0 instead
            // of dividing by zero.
            result = (int) ((current * 1.0f) / total * 100);
        }
        return result;
    }
}
