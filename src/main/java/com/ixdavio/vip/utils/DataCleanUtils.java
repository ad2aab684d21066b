/*
 * Sums and empties the internal and external cache directories recursively; the size is formatted
 * in megabytes.
 */
package com.ixdavio.vip.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的大小与清理：内部缓存目录和外部缓存目录
 */
public class DataCleanUtils {

    /**
     * 缓存总大小，以MB显示，如 "1.25MB"、"0MB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() can return null when external storage is unavailable;
        // getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Rounds half-up to two decimals, then drops trailing zeros: 1,310,720 bytes gives
        // "1.25MB", and 1,048,576 bytes gives "1MB".
        return new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString() + "MB";
    }

    /**
     * 清除内部和外部缓存目录里的全部内容
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles() returns null on an I/O error or for a non-directory; such a node adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties dir but keeps the directory itself, so the cache roots stay in place.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before delete(), because File.delete fails on a non-empty
                // directory; failures are ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
