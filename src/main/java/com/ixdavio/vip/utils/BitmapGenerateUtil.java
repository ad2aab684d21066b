/*
 * Renders a view into a white-backed ARGB bitmap and writes a bitmap as a JPEG into an app-named
 * folder under the public Pictures directory, then asks the media scanner to index it.
 * getViewBitmap lays out a view that has no size yet, using ScreenLengthUtils for the width.
 */
package com.ixdavio.vip.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把view画成图片，保存图片到相册
 */
public class BitmapGenerateUtil {

    /**
     * 把view当前的样子画成Bitmap；还没布局过的view按屏幕宽度测量布局
     */
    public static Bitmap getViewBitmap(View view) {
        // A view that was never laid out reports 0 in either dimension, so it is measured and laid
        // out here before drawing.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // The width is fixed to the screen width; the height is UNSPECIFIED, so the view takes
            // the full height of its content.
            view.measure(View.MeasureSpec.makeMeasureSpec(ScreenLengthUtils.getScreenWidth(view.getContext()), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws IllegalArgumentException if the laid-out width or height is still 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到 相册目录/应用名 下，并通知媒体库扫描
     *
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        // mkdirs() can fail, for example without storage permission; that case returns false
        // before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The name is the current millisecond time, e.g. "1700000000000.jpg".
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100; a false return from compress means the image was not written.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Only reached after a successful write; the broadcast lets the gallery pick up the new
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
