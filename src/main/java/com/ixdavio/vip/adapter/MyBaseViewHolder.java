/*
 * Adds helpers to the quick-adapter view holder that find a child view by id and fill it with
 * struck-through or prefixed text, a resource image, or a network image through Glide. Each text
 * and URL helper does nothing when given an empty string, so the view keeps whatever it showed
 * before.
 */
package com.ixdavio.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdavio.vip.R;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;

public class MyBaseViewHolder extends BaseViewHolder {
    public MyBaseViewHolder(View itemView) {
        super(itemView);
    }

    //设置中划线
    public void setText(int viewId, String s, boolean b) {
        if (!StringUtils.isEmpty(s)) {
            TextView view = getView(viewId);
            // setFlags replaces every paint flag, so anti-aliasing is turned back on right after.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            view.getPaint().setAntiAlias(true); // 设置抗锯齿的标记
            view.setText(s);
        }
    }

    /**
     * prefix is put in front of s; for example, "¥" and "12" give "¥12". An empty s writes nothing.
     */
    public void setText(int viewId, String s, String prefix) {
        if (!StringUtils.isEmpty(s)) {
            TextView view = getView(viewId);
            view.setText(prefix + s);
        }
    }

    /**
     * Unlike the other helpers, this one has no empty check and always sets the image.
     */
    public void setImage(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setImage(int viewId, String url, Context context) {
        if (!StringUtils.isEmpty(url)) {
            ImageView view = getView(viewId);
            // No placeholder or error image is set on this load.
            Glide.with(context).load(url).into(view);
        }
    }

    public void setImage(final int viewId, String url, final Context context, int flag) {
        if (!StringUtils.isEmpty(url)) {
            final ImageView imageView = getView(viewId);
            int placeholder = R.mipmap.goods_null_img;
            int error = R.mipmap.goods_null_img;
            // flag selects the placeholder and error images: 1 the banner image, 3 the large
            // square one, and 7 a head image with a grey head on error; 2 and any other value keep
            // the goods default.
            switch (flag) {
                case 1:
                    placeholder = R.mipmap.banner_null_img;
                    error = R.mipmap.banner_null_img;
                    break;
                case 2:
                    placeholder = R.mipmap.goods_null_img;
                    error = R.mipmap.goods_null_img;
                    break;
                case 3:
                    placeholder = R.mipmap.good_home_big_null_img;
                    error = R.mipmap.good_home_big_null_img;
                    break;
                case 7:
                    placeholder = R.mipmap.head_default;
                    error = R.mipmap.head_default_grey;
                    break;
            }
            // Only flag 3 attaches a listener; other flags load straight into the view.
            if (flag != 3) {
                Glide.with(context)
                        .load(url)
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView);
            } else {
                // 正方形大图时按横幅高度调整为正方形显示
                Glide.with(context)
                        .load(url)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false leaves Glide to show the error image itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (imageView != null) {
                                    // A square source, such as 500×500, sets the view to banner
                                    // height on both sides; a 640×480 source keeps the view's
                                    // size.
                                    if (resource.getIntrinsicWidth() == resource.getIntrinsicHeight()) {
                                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                        layoutParams.width = ScreenLengthUtils.getBannerHeight(context);
                                        layoutParams.height = ScreenLengthUtils.getBannerHeight(context);
                                        imageView.setLayoutParams(layoutParams);
                                        // Returning false in both paths leaves Glide to put the
                                        // drawable into the view.
                                        return false;
                                    }
                                }
                                return false;
                            }
                        })
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView);
            }
        }
    }
}
