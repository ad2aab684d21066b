/*
 * Shows the logged-in user's shop preview: a header with the shop name, description, images and a
 * horizontal brand strip, above a paged vertical list of goods. initView builds the goods list,
 * the pull-to-refresh and the header, while initData requests the current page through
 * MainActivity.requestData and setDataForView fills the header and replaces or appends the goods.
 * The page field is shared by all of them: pull-to-refresh resets it to 1, load-more raises it
 * after a delay, and a failure lowers it again. Without a login a prompt replaces the list and no
 * request is sent.
 */
package com.ixdavio.vip.fragment.shop;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;
import com.ixdavio.vip.adapter.shop.ShopPreviewBrandAdapter;
import com.ixdavio.vip.adapter.shop.ShopPreviewGoodsAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.shop.ShopSelectEntity;
import com.ixdavio.vip.fragment.BaseFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.shopPreview_recyclerviewId)
    RecyclerView recyclerView;
    /**
     * One-based page number sent as the "page" parameter; 1 makes a response replace the goods
     * list, anything higher appends to it.
     */
    private int page = 1;
    /**
     * Runs the delayed load-more step; onRefresh clears whatever is still queued on it.
     */
    private Handler handler = new Handler();
    private ShopPreviewGoodsAdapter adapter;
    @BindView(R.id.shopPreview_blackTv)
    View blackView;
    @BindView(R.id.shopPreview_swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.shop_unLogin_linearId)
    View unLoginView;
    /**
     * Set in onPause and consumed by the next logged-in initData, which then returns without
     * sending a request.
     */
    private boolean isOnPause;
    /**
     * Inflated and bound only once; later initView calls return this same view.
     */
    protected View mRootView;
    private final String INFO = "===店主精选===";

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }

    /**
     * The login button in the not-logged-in prompt opens LoginActivity.
     */
    @OnClick(R.id.shop_loginBtn)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_loginBtn:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void getBundles() {

    }

    @Override
    public void onPause() {
        isOnPause = true;
        super.onPause();
    }


    @Override
    protected void initData() {
        // The login check runs before the pause check, so a logged-out call after a pause returns
        // here with isOnPause still set, and the next logged-in call is the one that skips.
        if (!TBBVipApp.getApp().isLogined()) {
            // A pull-to-refresh started the spinner, and with no request sent nothing else would
            // stop it.
            if (page == 1 && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            showNoLoginView(true);
            return;

        }

        if (isOnPause) {
            //暂停之后的第一次调用不请求数据
            isOnPause = false;
            return;
        }
        showNoLoginView(false);
        String url = "https://m.storefront.example/apps/index.php?url=vshop_display_vip";
        StringRequest request = new StringRequest(url, RequestMethod.GET);
        // NoHttp asks the network first and reads the cached response only when the network
        // request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("page", page);
        Log.i(INFO, "https://m.storefront.example/apps/index.php?url=vshop_display_vip");
        Log.i(INFO, "" + page);
        ((MainActivity) getActivity()).requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A first-page success turns load-more back on after onRefresh disabled it and
                // stops the refresh spinner.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                }
                ((MainActivity) getActivity()).dismissProgressDia();
                Log.i(INFO, "" + response.get());
                ShopSelectEntity entity = JSON.parseObject(response.get(), ShopSelectEntity.class);
                setDataForView(entity);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ((MainActivity) getActivity()).dismissProgressDia();
                // The page value returned by LoadMoreUtils.pageFailed replaces the current one.
                page = LoadMoreUtils.pageFailed(page, adapter, refreshLayout);
            }

            @Override
            public void onStart(int what) {
                // The blocking progress dialog appears only for the first page with no spinner
                // showing, so load-more and pull-to-refresh requests run without it.
                if (!refreshLayout.isRefreshing() && page == 1) {
                    ((MainActivity) getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated and bound only on the first call, but the list, refresh and header
        // setup below run on every call.
        if (mRootView == null) {
            View view = inflater.inflate(R.layout.fragment_shop, container, false);
            ButterKnife.bind(this, view);
            mRootView = view;
        }

        // initRecyclerview must run before initHeaderView, which adds its header to the adapter
        // created there and inflates against the RecyclerView's parent.
        initRecyclerview();
        initSwipeRefreshLayout();
        initHeaderView();

        return mRootView;
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled and a pending load-more runnable dropped, so nothing can
                // raise page during the reload. Page 1 makes the response replace the list.
                adapter.setEnableLoadMore(false);
                handler.removeCallbacksAndMessages(null);
                page = 1;
                initData();
            }
        });
    }

    private void setDataForView(ShopSelectEntity entity) {

        // succeed 0 means failure. Error code "100" makes MainActivity show the expired state; any
        // other code shows error_desc as a toast. A later page goes back one and fails load-more.
        if (entity.getStatus().getSucceed() == 0) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            if ("100".equals(entity.getStatus().getError_code())) {
                ((MainActivity) getActivity()).showExpried(true);
            } else {
                ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
            }
        } else {
            ShopSelectEntity.DataBean data = entity.getData();
            // A success with null data changes no view.
            if (data != null) {
                ShopSelectEntity.DataBean.StoreInfoBean storeInfo = data.getStoreInfo();
                // Each header field is written only when its value is non-empty, so an empty value
                // keeps whatever text or image is already shown.
                if (!StringUtils.isEmpty(storeInfo.getShop_name())) {
                    shopNameTv.setText(storeInfo.getShop_name());
                }
                if (!StringUtils.isEmpty(storeInfo.getShop_desc())) {
                    shopDescTv.setText(storeInfo.getShop_desc());
                }
                if (!StringUtils.isEmpty(storeInfo.getShop_img())) {
                    Glide.with(this).load(storeInfo.getShop_img()).into(headImg);
                }

                if (!StringUtils.isEmpty(storeInfo.getShop_headimg())) {
                    Glide.with(this).load(storeInfo.getShop_headimg()).placeholder(R.mipmap.shop_manager_bg)
                            .error(R.mipmap.shop_manager_bg).into(shopMsgImg);
                }

                // With no brands the whole strip is hidden; otherwise the brand adapter is cleared
                // before refilling, so a refresh replaces the brands instead of adding to them.
                if (data.getBrand_group() == null || data.getBrand_group().isEmpty()) {
                    brandLinear.setVisibility(View.GONE);
                } else {
                    brandLinear.setVisibility(View.VISIBLE);
                    brandAdapter.clear();
                    brandAdapter.addAll(data.getBrand_group());
                }
                List<ShopSelectEntity.DataBean.SingleGoodsBean> singleGoods = data.getSingleGoods();

                // An empty first page shows the empty-state view, while an empty later page only
                // ends load-more.
                if (singleGoods == null || singleGoods.isEmpty()) {
                    if (page == 1) {
                        showBlackView(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    showBlackView(false);
                    if (page == 1) {
                        adapter.setNewData(singleGoods);
                    } else {
                        adapter.addData(singleGoods);
                    }
                    // A page holding fewer than RequestConfig.MAX_NUM goods is taken as the last
                    // one, so load-more stops; a full page leaves load-more available for the next
                    // page.
                    if (singleGoods.size() < RequestConfig.MAX_NUM) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

        }

    }

    /**
     * Header views are looked up by hand in initHeaderView, because the header is inflated
     * separately and not bound by ButterKnife.
     */
    private RelativeLayout backImgRelative;
    private ImageView shopMsgImg;
    private ImageView headImg;
    private TextView shopNameTv;
    private TextView shopDescTv;
    private RecyclerView brandRecyclerview;
    private View brandLinear;
    private ShopPreviewBrandAdapter brandAdapter;

    private void initHeaderView() {
        // Inflated with the RecyclerView's parent only for layout parameters and left unattached;
        // it enters the screen when it is added as the adapter's header.
        View view = getActivity().getLayoutInflater().inflate(R.layout.shop_header, (ViewGroup) recyclerView.getParent(), false);
        backImgRelative = (RelativeLayout) view.findViewById(R.id.shopPreview_shopImgBackRelative);
        RelativeLayout.LayoutParams backImgParams = (RelativeLayout.LayoutParams) backImgRelative.getLayoutParams();
        // The shop background is sized to the full screen width and a height computed from the
        // screen by ScreenLengthUtils.
        backImgParams.width = ScreenLengthUtils.getScreenWidth(getContext());
        backImgParams.height = ScreenLengthUtils.getShopBackImgHeight(getContext());
        backImgRelative.setLayoutParams(backImgParams);
        shopMsgImg = (ImageView) view.findViewById(R.id.shopManager_shopMsgImg);
        headImg = (ImageView) view.findViewById(R.id.shopPreview_headImg);
        shopNameTv = (TextView) view.findViewById(R.id.shopPreview_nameTv);
        shopDescTv = (TextView) view.findViewById(R.id.shopPreview_descTv);
        brandLinear = view.findViewById(R.id.shopPreview_brandLinear);
        brandRecyclerview = (RecyclerView) view.findViewById(R.id.shopPreview_brandRecyclerviewId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) brandRecyclerview.getLayoutParams();
        params.width = ScreenLengthUtils.getScreenWidth(getContext());
        params.height = ScreenLengthUtils.getBannerHeight(getContext());
        initBrandRecyclerview();
        // As the adapter's header, this view scrolls with the list and sits above every goods row.
        adapter.addHeaderView(view);
    }

    /**
     * Horizontal brand list; tapping a brand opens BrandActivity with that brand's brand_id and a
     * flag of 2.
     */
    private void initBrandRecyclerview() {
        brandRecyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandRecyclerview.setLayoutManager(manager);
        brandAdapter = new ShopPreviewBrandAdapter(new ArrayList<ShopSelectEntity.DataBean.BrandGroupBean>(), getContext(),
                new ShopPreviewBrandAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        Intent intent = new Intent(getContext(), BrandActivity.class);
                        // The brand is read from the adapter's current data at the tapped
                        // position, so it matches what was last filled in by setDataForView.
                        intent.putExtra("brand_id", brandAdapter.getDatas().get(position).getBrand_id());
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                    }
                });
        brandRecyclerview.setAdapter(brandAdapter);
    }

    private void initRecyclerview() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // A new adapter replaces the earlier one on every initView call, and the header is then
        // added to it again.
        adapter = new ShopPreviewGoodsAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page++ and the request are deferred by RequestConfig.ASK_MORE_DELAY_TIME on the
                // shared handler, so a pull-to-refresh in that window can still cancel them.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                // The adapter here is the callback's parameter; its item is cast to a goods entry
                // to get the goods_id.
                intent.putExtra("goods_id", ((ShopSelectEntity.DataBean.SingleGoodsBean) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);

    }

    private void showBlackView(boolean isShow) {
        if (isShow) {
            blackView.setVisibility(View.VISIBLE);
        } else {
            blackView.setVisibility(View.GONE);
        }
    }

    /**
     * The login prompt and the refresh layout are always swapped, so exactly one of them is
     * visible.
     */
    private void showNoLoginView(boolean isShow) {
        if (isShow) {
            unLoginView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            unLoginView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

    }


}
