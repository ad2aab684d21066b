/*
 * Shows the home screen: an auto-playing banner, a horizontal strip of time slots, and a child
 * fragment that holds the selected slot's goods. initView builds the banner and the strip once and
 * installs the scroll listener. initData then fetches the home data, fills the banner, labels each
 * slot and picks the current one. A slot is chosen either when the data loads or when the user
 * selects it in the strip, and both paths go through initContentFrameLayout, which swaps in a new
 * ShouyeRobFragment for that slot's url and cat_id. Scrolling near the bottom asks that child
 * fragment to load more, guarded by the shared isOnLoading flag.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.mine.setting.AboutUsActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;
import com.ixdavio.vip.adapter.xuanpin.HomeTimeAdapter;
import com.ixdavio.vip.customviews.MyBannerImageLoader;
import com.ixdavio.vip.customviews.views.AutoLocateHorizontalView;
import com.ixdavio.vip.entity.home.HomeEntity;
import com.ixdavio.vip.entity.home.HomeTimeEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.TimeUtil;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class ShouyeFragment extends BaseLazyFragment {
    @BindView(R.id.shouye_scrollView)
    NestedScrollView scrollView;

    private Banner bannerLayout;
    /**
     * Image sources for the banner, filled in the same order as bannerData so that a click
     * position picks the matching bean.
     */
    private ArrayList<String> listBannerImages;
    /**
     * Banner beans from the last response, indexed the same as listBannerImages. OnBannerClick
     * reads it by position, and it starts empty, so clicks before any data arrives do nothing.
     */
    private List<HomeEntity.DataBean.BannerBean> bannerData = new ArrayList<>();
    private AutoLocateHorizontalView timeRecyclerview;
    private HomeTimeAdapter homeTimeAdapter;
    /**
     * Set true once the home request gets a successful HTTP response, even if the body then
     * reports an error or fails to parse. From then on initData sends nothing.
     */
    private boolean isSecond;
    /**
     * Static, so every instance shares it. In this class it is set only at its declaration and, to
     * true, in the scroll listener just before loadMoreData.
     */
    public static boolean isOnLoading = false;   //商品数据没有下载完，不允许重复加载

    /**
     * Inflated once and reused, so later initView calls return the same view tree without binding
     * it again.
     */
    protected View mRootView;
    private final String INFO = "===选品===";

    public static ShouyeFragment newInstance() {
        ShouyeFragment fragment = new ShouyeFragment();
        return fragment;
    }

    @Override
    protected void getBundles() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * 请求首页板块网络数据
     */
    @Override
    protected void initData() {
        if (!isSecond) {
            String url = "https://m.mall.example/apps/index.php?url=homeVip/index";
            StringRequest stringRequest = new StringRequest(url, RequestMethod.GET);
            // The network is tried first; with REQUEST_NETWORK_FAILED_READ_CACHE, a failed request
            // falls back to the cached response.
            stringRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
            // The token header is sent only when the user is logged in; anonymous users get the
            // request without it.
            if (TBBVipApp.getApp().isLogined()) {
                stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
            }

            ((MainActivity) this.getActivity()).requestData(stringRequest, new SimpleHttpListener<String>() {

                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(INFO, "====" + response.get());
                    // A failed HTTP response returns here without setting isSecond, so a later
                    // initData call sends the request again.
                    if (!response.isSucceed()) {
                        return;
                    }
                    ShouyeFragment.this.isSecond = true;
                    ((MainActivity) ShouyeFragment.this.getActivity()).dismissProgressDia();
                    // fastjson maps the body onto HomeEntity; a null result stops processing here.
                    HomeEntity homeEntity = JSON.parseObject(response.get(), HomeEntity.class);
                    if (homeEntity == null) {
                        return;
                    }
                    // A succeed value of 0 means an error. Error code "100" calls
                    // showExpried(true) on MainActivity, and any other code shows error_desc as a
                    // toast.
                    if (homeEntity.getStatus().getSucceed() == 0) {
                        if ("100".equals(homeEntity.getStatus().getError_code())) {
                            ((MainActivity) getActivity()).showExpried(true);
                        } else {
                            ToastCommonUtils.showCommonToast(getContext(), homeEntity.getStatus().getError_desc());
                        }
                    } else {
                        List<HomeEntity.DataBean.BannerBean> listBanners = homeEntity.getData().getBanner();
                        if (listBanners != null && !listBanners.isEmpty()) {
                            // Both lists are rebuilt only when the response has banners; an empty
                            // or missing banner list leaves the previous images and beans in
                            // place.
                            listBannerImages.clear();
                            bannerData.clear();
                            bannerData = listBanners;
                            for (int i = 0; i < listBanners.size(); i++) {
                                // Each ad_code becomes one banner image for MyBannerImageLoader; a
                                // null ad_code turns into the text "null" through the string
                                // concatenation.
                                listBannerImages.add(listBanners.get(i).getAd_code() + "");
                            }
                            bannerLayout.setImages(listBannerImages);
                            bannerLayout.start();
                        }

                        List<HomeEntity.DataBean.TimeBean> listTimes = homeEntity.getData().getTime();
                        if (listTimes != null && !listTimes.isEmpty()) {
                            // pos ends up as the index just before the first slot whose time is
                            // later than now, and an empty time counts as 0. For example, with
                            // times t0 < t1 < t2 and t1 ≤ now < t2, pos is 1. When every slot has
                            // started, the last one is current; pos is -1 only when the first slot
                            // is still ahead.
                            int pos = listTimes.size() - 1;
                            for (int i = 0; i < listTimes.size(); i++) {
                                HomeEntity.DataBean.TimeBean timeBean = listTimes.get(i);
                                // A slot time that is not a number makes Long.valueOf throw
                                // NumberFormatException here.
                                if (Long.valueOf(TimeUtil.getTime()) < (StringUtils.isEmpty(timeBean.getTime()) ? 0 :
                                        Long.valueOf(timeBean.getTime()))) {
                                    pos = i - 1;
                                    break;
                                }
                            }
                            List<HomeTimeEntity> listTimers = new ArrayList<>();
                            // Start of today, built from year, month and day at 00:00:00. Slot
                            // times below it get the "昨日精选" label.
                            long nowTime = TimeUtil.dateToSeconds(TimeUtil.getYear() + "-" + TimeUtil.getMonth() + "-" + TimeUtil.getDay() + " 00:00:00");
                            for (int i = 0; i < listTimes.size(); i++) {
                                HomeEntity.DataBean.TimeBean timeBean = listTimes.get(i);
                                HomeTimeEntity timeEntity = new HomeTimeEntity();
                                timeEntity.setName("" + timeBean.getCat_name());
                                timeEntity.setUrl(timeBean.getUrl());
                                timeEntity.setCat_id(timeBean.getCat_id());
                                // When no slot has started, slots before today's start read "昨日精选"
                                // and the rest read "预热中". The middle slot is selected: with 5
                                // slots that is (5 - 1) / 2 = 2, and with 4 slots it is 1.
                                if (pos < 0) {
                                    if ((StringUtils.isEmpty(timeBean.getTime()) ? 0 : Long.valueOf(timeBean.getTime())) < nowTime) {
                                        timeEntity.setDesc("昨日精选");
                                    } else {
                                        timeEntity.setDesc("预热中");
                                    }
                                    if (i == (listTimes.size() - 1) / 2) {
                                        // setInitPos runs before setAdapter, and the adapter is
                                        // still empty at this point; it receives the slot entities
                                        // only after this loop, through addAll.
                                        timeRecyclerview.setInitPos(i);
                                        timeRecyclerview.setAdapter(homeTimeAdapter);
                                        initContentFrameLayout(timeBean.getUrl(), timeBean.getCat_id());
                                    }
                                    listTimers.add(timeEntity);
                                } else {
                                    // Started slots read "抢购中", or "昨日精选" if they began before
                                    // today. The slot at pos is forced to "抢购中" and selected, and
                                    // later slots read "预热中". With t0 < t1 < t2, pos 1 and t0
                                    // before midnight, the labels are t0 "昨日精选", t1 "抢购中"
                                    // (selected) and t2 "预热中".
                                    if (i <= pos) {
                                        if ((StringUtils.isEmpty(timeBean.getTime()) ? 0 : Long.valueOf(timeBean.getTime())) < nowTime) {
                                            timeEntity.setDesc("昨日精选");
                                        } else {
                                            timeEntity.setDesc("抢购中");
                                        }
                                        if (i == pos) {
                                            timeEntity.setDesc("抢购中");
                                            timeRecyclerview.setInitPos(pos);
                                            timeRecyclerview.setAdapter(homeTimeAdapter);
                                            initContentFrameLayout(timeBean.getUrl(), timeBean.getCat_id());
                                        }
                                    } else if (pos < i) {
                                        timeEntity.setDesc("预热中");
                                    }
                                    listTimers.add(timeEntity);
                                }
                            }
                            // Earlier entries are cleared before the new list is added, so the
                            // strip holds exactly this response's slots.
                            if (homeTimeAdapter != null) {
                                homeTimeAdapter.clear();
                            }
                            homeTimeAdapter.addAll(listTimers);
                        }
                    }
                }
            });
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Binding, banner setup and strip setup happen only on first inflation, while the scroll
        // listener is set again on every call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_shouye, container, false);
            ButterKnife.bind(this, mRootView);
            initBanner(mRootView);
            initRecyclerview(mRootView);
        }
        judgeAccountIsExprid();
        initNestedScrollview();
        return mRootView;
    }


    /**
     * Child fragment currently shown for the selected slot. It stays null until the first slot is
     * chosen, which keeps the scroll listener from loading more before then.
     */
    private ShouyeRobFragment contentFragment;

    /**
     * NestScrollview的滑动监听,上拉加载数据
     */
    private void initNestedScrollview() {
        // setOnScrollChangeListener replaces any earlier listener, so repeated initView calls
        // still leave a single listener.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {
                // More data is requested once the scroll position is within 400 px of the bottom
                // of the content, and only once a slot's content is there. The flag keeps repeated
                // scroll events from starting overlapping loads.
                if (contentFragment != null && scrollY > (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() - 400) &&
                        !isOnLoading) {
                    isOnLoading = true;
                    Log.i("===时间===", " *****************************");
                    contentFragment.loadMoreData();
                }
            }
        });
    }

    /**
     * 判断账号是否失效
     */
    private void judgeAccountIsExprid() {

    }


    private void initRecyclerview(View view) {
        timeRecyclerview = (AutoLocateHorizontalView) view.findViewById(R.id.shouye_timeRecyclerviewId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The horizontal orientation makes the time slots scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRecyclerview.setHasFixedSize(true);
        timeRecyclerview.setLayoutManager(linearLayoutManager);
        timeRecyclerview.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView
                .OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                // The index is checked against the adapter's item count before the entry is read.
                // A valid pick loads that slot's content, which does nothing if its cat_id is
                // already shown.
                if (homeTimeAdapter != null && pos < homeTimeAdapter.getItemCount()) {
                    HomeTimeEntity timeEntity = homeTimeAdapter.getDatas().get(pos);
                    initContentFrameLayout(timeEntity.getUrl(), timeEntity.getCat_id());
                }
            }
        });
        // Created with an empty list; initData later attaches it to the strip and fills it.
        this.homeTimeAdapter = new HomeTimeAdapter(getContext(), new ArrayList<HomeTimeEntity>(), new HomeTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                timeRecyclerview.moveToPosition(position - 1);
            }
        });
    }

    /**
     * cat_id of the slot whose content is currently in the frame; each new request is compared
     * against it so the same fragment is not replaced again.
     */
    private String time_cat_id_now;

    private void initContentFrameLayout(String url, String cat_id) {
        // An empty stored id always leads to a replace; otherwise only a different cat_id does. A
        // null cat_id is stored as null, so the next call replaces the fragment again.
        if (StringUtils.isEmpty(time_cat_id_now) || !time_cat_id_now.equals(cat_id)) {
            time_cat_id_now = cat_id;
            Log.i(INFO, "====initContentFragment=====" + cat_id);
            // Each switch creates a new ShouyeRobFragment and replaces the frame's content through
            // the child fragment manager, dropping the old fragment.
            contentFragment = ShouyeRobFragment.newInstance("");
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.shouye_frameLayout, contentFragment);
            Bundle mBundle = new Bundle();
            mBundle.putString("url", url);
            mBundle.putString("cat_id", cat_id);
            // The arguments carrying url and cat_id are set before commit, so they are in place
            // when the fragment is attached.
            contentFragment.setArguments(mBundle);
            fragmentTransaction.commit();
        }
    }

    /**
     * 初始化banner
     *
     * @param view
     */
    private void initBanner(View view) {
        bannerLayout = (Banner) view.findViewById(R.id.shouye_bannerLayoutId);
        bannerLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is checked against bannerData's size, and an empty is_belong
                // ends the click.
                if (bannerData != null && !bannerData.isEmpty() && position < bannerData.size()) {
                    HomeEntity.DataBean.BannerBean bannerBean = bannerData.get(position);
                    if (StringUtils.isEmpty(bannerBean.getIs_belong())) {
                        return;
                    }
                    String url = bannerBean.getAd_link();
                    Intent intent = null;
                    // is_belong picks the target screen and ad_link supplies its id or link. "1"
                    // opens GoodsDetailActivity with goods_id, "2" opens BrandActivity with
                    // brand_id, and "3" opens AboutUsActivity with flag 4, the link and ad_name.
                    // Any other value opens nothing.
                    switch (bannerBean.getIs_belong()) {
                        case "1":
                            intent = new Intent(getContext(), GoodsDetailActivity.class);
                            intent.putExtra("goods_id", url);
                            break;
                        case "2":
                            intent = new Intent(getContext(), BrandActivity.class);
                            intent.putExtra("brand_id", url);
                            break;
                        case "3":
                            intent = new Intent(getContext(), AboutUsActivity.class);
                            intent.putExtra("flag", 4);
                            intent.putExtra("bannerLink", url);
                            intent.putExtra("name", bannerBean.getAd_name());
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        bannerLayout.setFocusableInTouchMode(true);
        bannerLayout.requestFocus();
        bannerLayout.setImageLoader(new MyBannerImageLoader());
        bannerLayout.isAutoPlay(true);
        // The banner auto-plays every 2000 ms with its indicators centered.
        bannerLayout.setDelayTime(2000);
        bannerLayout.setIndicatorGravity(BannerConfig.CENTER);
        listBannerImages = new ArrayList<>();
        if (listBannerImages != null) {
            listBannerImages.clear();
        }
        // The cast requires the banner's parent to be a RelativeLayout. The width is set to the
        // screen width and the height to ScreenLengthUtils.getBannerHeight.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerLayout
                .getLayoutParams();
        layoutParams.width = ScreenLengthUtils.getScreenWidth(getContext());
        layoutParams.height = ScreenLengthUtils.getBannerHeight(getContext());
        bannerLayout.setLayoutParams(layoutParams);
    }
}
