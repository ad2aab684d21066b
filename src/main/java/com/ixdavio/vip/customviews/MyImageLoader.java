/*
 * Loads banner images with Glide, scaled to fit inside the view, with a goods fallback image while
 * loading and after a failure.
 */
package com.ixdavio.vip.customviews;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品详情banner的图片加载
 */
public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Unlike a cast, String.valueOf accepts any path object, so items that are not Strings
        // load by their string form.
        Glide.with(context).load(String.valueOf(path)).fitCenter().placeholder(R.mipmap.goods_null_img)
                .error(R.mipmap.goods_null_img).into(imageView);
    }
}
