/*
 * Produces JPEG bytes for a share thumbnail, falling back to the logo resource when no bitmap is
 * given.
 */
package com.ixdavio.vip.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixdavio.vip.R;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class ImageUtils {
    /**
     * 分享给微信的缩略图字节（微信要求不超过32K），没有图片时用应用图标
     */
    public static byte[] bmpToByteArray(Context context, Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo2);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Recompresses at lower quality until the output fits in 32 KB; reset() drops the previous
        // attempt's bytes.
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > 32 * 1024 && quality > 10);
        if (needRecycle) {
            // Recycles only on request, and this includes the decoded logo; the caller must not
            // use the bitmap afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
