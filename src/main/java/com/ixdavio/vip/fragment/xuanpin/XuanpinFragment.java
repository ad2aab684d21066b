/*
 * Shows a header and a tab strip over a ViewPager whose pages come from a home-data request.
 * initView inflates and binds the layout once, keeps the root, and opens a blocking progress
 * dialog on the host. The host must be MainActivity, because every request and dialog goes through
 * a cast to it. getBundles switches the header by login state and, when logged in, fetches the
 * shop name and image. initData fetches the category list, fills titles and cat_ids, and hands
 * them to initTablayoutView, which builds one page per title and then wires the indicator to the
 * pager; tabLayout and viewPager must already be set by initView.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.message.MessgaeCenterActivity;
import com.ixdavio.vip.activity.search.CategorySearchActivity;
import com.ixdavio.vip.adapter.LazyViewpagerAdapter;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.home.HomeEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class XuanpinFragment extends BaseLazyFragment {
    @BindView(R.id.xuanpin_shopLinear)
    View shopLinear;
    @BindView(R.id.xuanpin_msgRelative)
    View msgRelative;
    @BindView(R.id.xuanpin_shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.xuanpin_shopHeadImg)
    ImageView shopHeadImg;
    @BindView(R.id.titleBar_titleId)
    View toolbarCenterView;
    /**
     * Kept after the first inflation, so later initView calls return the same view with its
     * ButterKnife bindings, indicator and pager intact.
     */
    protected View mRootView;
    private MagicIndicator tabLayout;
    private ViewPager viewPager;
    /**
     * Once filled, always two entries longer than cat_ids: indexes 0 and 1 are the fixed pages,
     * and titles[i + 2] belongs to cat_ids[i].
     */
    private String[] titles;
    private String[] cat_ids;
    private LazyViewpagerAdapter viewpagerAdapter;

    /**
     * Log tag for the home-data request and its reply.
     */
    private final String INFO = "===首页===";

    @OnClick({R.id.xuanpin_msgRelative, R.id.xuanpin_shopLinear, R.id.xuanpin_searchId})
    void onClick(View v) {
        // The shop header and the message entry act alike: a logged-out user is sent to
        // LoginActivity and a logged-in one to MessgaeCenterActivity. Search needs no login.
        switch (v.getId()) {
            case R.id.xuanpin_shopLinear:
                if (!TBBVipApp.getApp().isLogined()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), MessgaeCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.xuanpin_msgRelative:
                if (!TBBVipApp.getApp().isLogined()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MessgaeCenterActivity.class));
                }
                break;
            case R.id.xuanpin_searchId:
                startActivity(new Intent(getContext(), CategorySearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public XuanpinFragment() {
    }

    public static XuanpinFragment newInstance() {
        XuanpinFragment fragment = new XuanpinFragment();
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void getBundles() {
        // The two states mirror each other: logged in shows the shop header and hides the centered
        // title and the message entry; logged out shows those two and hides the shop header.
        if (TBBVipApp.getApp().isLogined()) {
            toolbarCenterView.setVisibility(View.GONE);
            shopLinear.setVisibility(View.VISIBLE);
            msgRelative.setVisibility(View.GONE);

            StringRequest stringRequest = new StringRequest("https://m.vipmall.example/apps/index.php?url=user/info_vip",
                    RequestMethod.GET);
            // The app's token travels in a header and the act parameter names the action; the
            // reply is parsed as a BaseCommonEntity.
            stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
            stringRequest.add("act", "get_storekeeper");

            ((MainActivity) getActivity()).requestData(stringRequest,
                    new SimpleHttpListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            Log.i("===头像信息===", "" + response.get());
                            // The header changes only when the transport succeeded, status succeed
                            // is 1 and data is present; otherwise the previous text and image
                            // stay.
                            if (response.isSucceed()) {
                                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                                if (entity.getStatus().getSucceed() == 1 && entity.getData() != null) {
                                    BaseCommonEntity.DataBean bean = entity.getData();

                                    // Name and image are checked separately, so an empty name
                                    // still lets a non-empty image load, and the reverse.
                                    if (!StringUtils.isEmpty(bean.getShop_name()))
                                        shopNameTv.setText("店铺：" + bean.getShop_name());
                                    if (!StringUtils.isEmpty(bean.getShop_img()))
                                        Glide.with(getContext()).load(bean.getShop_img()).into(shopHeadImg);
                                }
                            }
                        }
                    });
        } else {
            toolbarCenterView.setVisibility(View.VISIBLE);
            shopLinear.setVisibility(View.GONE);
            msgRelative.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        StringRequest stringRequest = new StringRequest("https://m.vipmall.example/apps/index.php?url=homeVip/index",
                RequestMethod.GET);
        // Goes to the network first and reads the NoHttp cache only if that fails, so the tabs can
        // still be built from an earlier reply when offline.
        stringRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Log.i(INFO, "=000==https://m.vipmall.example/apps/index.php?url=homeVip/index");
        ((MainActivity) getActivity()).requestData(1, stringRequest,
                new SimpleHttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        Log.i(INFO, "=000==" + response.get());
                        // The progress dialog opened in initView is closed here on success and
                        // also in onFailed.
                        if (response.isSucceed()) {
                            ((MainActivity) getActivity()).dismissProgressDia();
                            HomeEntity entity = JSON.parseObject(response.get(), HomeEntity.class);
                            if (entity != null) {
                                // Status 1 builds the tabs. Error code "100" lets the host show
                                // its expired state. Any other code shows the server's error_desc
                                // as a toast.
                                if (entity.getStatus().getSucceed() == 1) {
                                    HomeEntity.DataBean bean = entity.getData();
                                    if (bean != null) {
                                        List<HomeEntity.DataBean.CategoryBean> categoryBeen = bean.getCategory();
                                        if (categoryBeen != null && !categoryBeen.isEmpty()) {
                                            // Example: three categories give cat_ids of length 3
                                            // and titles of length 5. The names go in titles[2] to
                                            // titles[4] and their ids in cat_ids[0] to cat_ids[2].
                                            cat_ids = new String[categoryBeen.size()];
                                            titles = new String[categoryBeen.size() + 2];
                                            titles[0] = "首页";
                                            titles[1] = "品牌团";
                                            for (int i = 0; i < categoryBeen.size(); i++) {
                                                titles[i + 2] = categoryBeen.get(i).getName();
                                                cat_ids[i] = categoryBeen.get(i).getId();
                                            }
                                        } else {
                                            // No categories: only the two fixed pages.
                                            titles = new String[]{"首页", "品牌团"};
                                            cat_ids = new String[0];
                                        }
                                        // Reached only when data is non-null, so an error reply or
                                        // null data leaves the pager without an adapter.
                                        initTablayoutView(tabLayout, viewPager);
                                    }
                                } else if ("100".equals(entity.getStatus().getError_code())) {
                                    ((MainActivity) getActivity()).showExpried(true);
                                } else {
                                    ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                        ((MainActivity) getActivity()).dismissProgressDia();
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
        if (mRootView == null) {
            View view = inflater.inflate(R.layout.fragment_xuanpin, container, false);
            ButterKnife.bind(this, view);
            tabLayout = (MagicIndicator) view.findViewById(R.id.xuanpin_tabLayoutId);
            viewPager = (ViewPager) view.findViewById(R.id.xuanpin_viewpagerId);
            mRootView = view;
        }
        return mRootView;
    }

    /**
     * 初始化自定义TabLayout
     */
    private void initTablayoutView(MagicIndicator tabLayout, ViewPager viewPager) {
        // Page order must match titles: ShouyeFragment at index 0, BrandFragment at 1, then one
        // CategoryFragment per category id. titles.length - 2 equals cat_ids.length, so the loop
        // covers every id.
        List<BaseLazyFragment> fragmenList = new ArrayList<BaseLazyFragment>();
        fragmenList.add(ShouyeFragment.newInstance());
        fragmenList.add(BrandFragment.newInstance());
        for (int i = 0; i < titles.length - 2; i++) {
            fragmenList.add(CategoryFragment.newInstance(cat_ids[i]));
        }
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not attached directly to the activity.
        viewpagerAdapter = new LazyViewpagerAdapter(getChildFragmentManager(), fragmenList, titles);
        viewPager.setAdapter(viewpagerAdapter);
        initMagicIndicator(titles, tabLayout);
    }

    private void initMagicIndicator(final String[] titles, MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.backgroundWhite));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Up to five titles turn on adjust mode, which shares the strip width among them; six or
        // more keep the navigator's default layout.
        if (titles.length <= 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the grey normal color and mainColor as the page
                // changes. A tap selects its own page through the captured index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textShouAdver_grey));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.mainColor));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15.5f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.mainColor));
                indicator.setLineHeight(4);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the line and the title colors.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
