/*
 * Adapts Glide to the image picker's loader interface, loading each path scaled to fit and decoded
 * at the size the picker asks for.
 */
package com.ixdavio.vip.customviews.glideTransform;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * ImagePicker用的网络图片加载
 */
public class GlideNetImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override requests the image at width by height pixels, so Glide decodes it at that size
        // rather than at full resolution.
        Glide.with(activity).load(path).fitCenter().override(width, height).placeholder(R.mipmap.goods_null_img)
                .error(R.mipmap.goods_null_img).into(imageView);
    }
}
