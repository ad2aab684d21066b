/*
 * Runs a four-page introduction in a ViewPager, with a row of grey dots and a highlight dot that
 * slides over them as pages scroll. initView builds the pages, the dots and the page listener
 * once. moveDots measures the spacing between dots after layout and turns the scroll position into
 * the highlight's left margin. The next button is shown only on the last page, and tapping it
 * opens MainActivity, clears the app's first-login flag and closes the guide. Tapping a dot jumps
 * to its page.
 */
package com.ixdavio.vip.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.adapter.GuideViewpagerAdapter;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导页
 */
public class GuideActivity extends BaseActivity {


    @BindView(R.id.glide_viewPagerId)
    ViewPager viewPager;
    @BindView(R.id.bt_next)
    View mBtn_next;

    @BindView(R.id.iv_light_dots)
    ImageView mLight_dots;
    @BindView(R.id.in_ll)
    LinearLayout mIn_ll;

    @OnClick({ R.id.bt_next})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next://下一步
                startActivity(new Intent(this, MainActivity.class));
                // The first-login flag is cleared on the app object, not in this activity, before
                // the guide closes.
                TBBVipApp.getApp().setFirstLogin(false);
                finish();
                break;
        }

    }

    private List<View> mViewList;
    private List<ImageView> dotsList;//存放圆点的集合
    /**
     * Pixel gap between the left edges of neighbouring dots; it stays 0 until the first layout
     * pass, so scroll events before that leave the highlight at the start.
     */
    private int mDistance;//小红点移动的距离
    /**
     * Set in onPause and cleared in initData; while it is true, initView returns without doing
     * anything.
     */
    private boolean isOnPause;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        showTitleBar(false);
        dotsList = new ArrayList<>();
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        if (isOnPause) {
            isOnPause = false;
        }
    }

    @Override
    protected void onPause() {
        isOnPause = true;
        super.onPause();
    }

    @Override
    protected void initView() {
        if (isOnPause) return;
        //设置viewpager加载内容
        if (mViewList == null || mViewList.isEmpty()) {
            initViewpagerData();
            //设置圆点
            addDots();
            moveDots();

            viewPager.setPageTransformer(true, new DepthPageTransformer());
        }
    }

    private void moveDots() {
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Needs at least two dots in mIn_ll; two 20-pixel dots with the 40-pixel right
                // margin give 60. The listener removes itself so the value is measured only once.
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                //移除布局监听
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the left page of the swipe and positionOffset the fraction scrolled,
                // e.g. with mDistance 60, position 1 and offset 0.5 give a margin of 90, halfway
                // between the second and third dots.
                float mNewleftMargin = mDistance * (position + positionOffset);
                // The cast requires the highlight dot to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) mNewleftMargin;
                mLight_dots.setLayoutParams(params);
                // Because position stays at the left page during a swipe, the button appears only
                // once the last page (index 3) is reached, and it hides as soon as the user drags
                // back.
                if (position == mViewList.size() - 1) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != (mViewList.size() - 1)) {
                    if (mBtn_next.getVisibility() == View.VISIBLE)
                        mBtn_next.setVisibility(View.GONE);

                }

            }

            @Override
            public void onPageSelected(int position) {
                //点击选中某一页
                float mNewleftMargin = mDistance * position;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) mNewleftMargin;
                mLight_dots.setLayoutParams(params);
                if (position == mViewList.size() - 1) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != mViewList.size() - 1) {
                    if (mBtn_next.getVisibility() == View.VISIBLE)
                        mBtn_next.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViewpagerData() {
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        View guide_01 = lf.inflate(R.layout.guide01, null);
        View guide_02 = lf.inflate(R.layout.guide02, null);
        View guide_03 = lf.inflate(R.layout.guide03, null);
        View guide_04 = lf.inflate(R.layout.guide04, null);

        // The order added here is the page order, and addDots builds one dot per entry in the same
        // order.
        mViewList.add(guide_01);
        mViewList.add(guide_02);
        mViewList.add(guide_03);
        mViewList.add(guide_04);
        viewPager.setAdapter(new GuideViewpagerAdapter(mViewList));
    }

    private void addDots() {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every dot except the last gets a 40-pixel right gap; the last gets none, so the row ends
        // flush and the spacing read in moveDots is the same between any two neighbours.
        mLayoutParams.setMargins(0, 0, 40, 0);

        for (int i = 0; i < mViewList.size(); i++) {

            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.guide_dot_grey);

            dotsList.add(dot);
            if (i == mViewList.size() - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                mIn_ll.addView(dot, lp);
            } else {
                mIn_ll.addView(dot, mLayoutParams);
            }


        }
        //动态设置事件
        setClickListener();
    }

    private void setClickListener() {
        for (int i = 0; i < mViewList.size(); i++) {
            // finalI is an effectively final copy of the loop index for capture in the listener,
            // so dot i moves the pager to page i.
            int finalI = i;
            dotsList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);

                }
            });
        }
    }

}
