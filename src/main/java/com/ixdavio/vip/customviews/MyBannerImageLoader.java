/*
 * Loads each banner image path with Glide into the banner's ImageView, showing a fallback image
 * while loading and after a failure.
 */
package com.ixdavio.vip.customviews;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页banner的图片加载
 */
public class MyBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String, so banner items must be String paths or this throws
        // ClassCastException.
        Glide.with(context).load((String) path)
                .placeholder(R.mipmap.banner_null_img)
                .error(R.mipmap.banner_null_img)
                .into(imageView);
    }
}
