/*
 * Full-screen pager over an image list passed in the extra_image_items extra, opening at
 * selected_image_position and showing the 1-based page and total as the title. Each page is a
 * plain ImageView built on demand and loaded through the image picker's configured loader, and
 * tapping any page closes the screen.
 */
package com.ixdavio.vip.activity.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 大图预览：extra_image_items 图片列表，selected_image_position 打开时显示第几张，左右滑动切换，点击图片关闭
 */
public class MyImagePreviewActivity extends BaseActivity {

    private ViewPager viewPager;
    private ArrayList<ImageItem> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image_preview);
        // Unchecked cast; the extra must be a serializable ArrayList of ImageItem.
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        viewPager = (ViewPager) findViewById(R.id.imagePreview_viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(MyImagePreviewActivity.this);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Requests a square of screen width on each side from the loader for every image.
                int width = ScreenLengthUtils.getScreenWidth(MyImagePreviewActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(MyImagePreviewActivity.this, images.get(position).path, imageView, width, width);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages leaving the pager's kept range are removed and rebuilt when they come
                // back.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page to a 1-based label; page 2 of 5 reads 3/5.
                setTitle((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("selected_image_position", 0);
        // Jumps to the requested page without animation.
        viewPager.setCurrentItem(position, false);
        // Set explicitly because opening at page 0 changes no page and fires no onPageSelected.
        setTitle((position + 1) + "/" + images.size());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }
}
