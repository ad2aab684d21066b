/*
 * Shows one brand's page: a header with banner, logo, name and heat count above a paged list of
 * that brand's goods. The goods are fetched by GET with brand_id and page, plus cat_id when the
 * flag extra is 1. initView builds the list, pull-to-refresh and header; initData then requests
 * the current page, and setDataForView fills the header and either replaces the list (page 1) or
 * appends to it. page is the shared cursor: load-more raises it after a delay, pull-to-refresh
 * resets it to 1, and the failure path hands it to LoadMoreUtils.
 */
package com.ixdavio.vip.activity.xuanpin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.search.CategorySearchActivity;
import com.ixdavio.vip.adapter.xuanpin.BrandGoodsAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.popupwindow.BrandSharePopupwindow;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.brand.BrandEntity;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ScreenLengthUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * 品牌馆界面
 */
public class BrandActivity extends BaseActivity {

    /**
     * Filled by BrandActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.brand_recyclerviewId)
    RecyclerView recyclerview;
    @BindView(R.id.brand_home_ID)
    View brandHome;
    @BindView(R.id.brand_swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.brand_blackId)
    View blackView;

    private BrandSharePopupwindow sharePopupwindow;
    private BrandGoodsAdapter adapter;
    private ImageView headImg;
    private ImageView brandImg;
    private TextView brandName;
    private TextView brandNumber;
    /**
     * 1-based page number sent with every request; setDataForView treats 1 as a fresh load that
     * replaces the list.
     */
    private int page = 1;
    /**
     * Starts from the brand_id extra and is overwritten by each successful response, so later
     * pages ask with the id the server returned.
     */
    private String brand_id;
    private String cat_id;   //品牌的分类id
    private int flag;  //为1时按分类加载品牌商品
    /**
     * Set in onPause; initView skips while it is set, and initData skips once and clears it.
     */
    private boolean isOnPause;
    private boolean isRefresh;
    /**
     * Holds the delayed load-more task so onRefresh can remove it before it runs.
     */
    private Handler loadMoreHandler = new Handler();
    private ImageView uploadImg;
    private final String INFO = "===品牌详情===";

    @OnClick({R.id.titleBar_leftId, R.id.titleBar_rightImgRelativeId})
    void onClick(View v) {
        // The left title button closes the page; the right image opens category search.
        switch (v.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.titleBar_rightImgRelativeId:
                startActivity(new Intent(this, CategorySearchActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        setTitle("优品汇");
        showTitleRightImgRelative(true);
        // flag falls back to 0 when the extra is absent, which selects the brand view request;
        // brand_id and cat_id are null when their extras are absent.
        flag = getIntent().getIntExtra("flag", 0);
        brand_id = getIntent().getStringExtra("brand_id");
        cat_id = getIntent().getStringExtra("cat_id");
        Intent intent = getIntent();
        if (intent != null) {
            String param = intent.getStringExtra("param");
        }
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // When called again after a pause, the request is skipped, so the loaded list and page
        // number stay as they were.
        if (isOnPause) {
            isOnPause = false;
        } else {
            Log.i(INFO, "=brand_id=" + brand_id);
            String url = "https://m.shop.example/apps/index.php?url=homeVip/brand&act=brand_view";
            // flag 1 switches to the category goods endpoint and, below, adds cat_id; any other
            // value requests the brand view.
            if (flag == 1) {
                url = "https://m.shop.example/apps/index.php?url=homeVip/buy_goods&act=brand_goods";
            }
            StringRequest request = new StringRequest(url, RequestMethod.GET);
            request.add("brand_id", brand_id);
            request.add("page", page);
            if (flag == 1) {
                request.add("cat_id", cat_id);
            }
            requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(INFO, response.get());
                    // Only a successful response closes the dialog and is parsed into the header
                    // and list.
                    if (response.isSucceed()) {
                        dismissProgressDia();
                        setDataForView(response.get());
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    // A failed page closes what its start opened; a failed later page is asked
                    // again from the footer, under the same number.
                    dismissProgressDia();
                    page = LoadMoreUtils.pageFailed(page, adapter, refreshLayout);
                }

                @Override
                public void onStart(int what) {
                    super.onStart(what);
                    // The blocking dialog appears only for a first page not started by the pull
                    // spinner, so refresh and load-more keep their own indicators.
                    if (!refreshLayout.isRefreshing() && page == 1) {
                        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
                    }
                }
            });
        }
    }

    private void setDataForView(String json) {
        isRefresh = false;
        // Page 1 turns load-more back on, since onRefresh turned it off, and stops the refresh
        // spinner.
        if (page == 1) {
            adapter.setEnableLoadMore(true);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        BrandEntity brandEntity = JSON.parseObject(json, BrandEntity.class);
        // succeed 0 marks an error reply: on page 1 the empty view is shown; on later pages the
        // loaded list stays and load-more ends. Either way the error text appears as a toast.
        if (brandEntity.getStatus().getSucceed() == 0) {

            if (page == 1) {
                showBlackView(true);
            } else {
                showBlackView(false);
                adapter.loadMoreEnd();
            }
            ToastCommonUtils.showCommonToast(this, brandEntity.getStatus().getError_desc());
        } else {
            BrandEntity.DataBean data = brandEntity.getData();

            // Keeping the server's brand_id means the next page request sends it rather than the
            // extra.
            brand_id = data.getBrand_id();
            // An empty image, logo, heat or name value leaves that header item unchanged.
            if (!StringUtils.isEmpty(data.getBrand_img())) {
                Glide.with(this)
                        .load(data.getBrand_img())
                        .placeholder(R.mipmap.banner_null_img)
                        .error(R.mipmap.banner_null_img)
                        .into(brandImg);
            }
            if (!StringUtils.isEmpty(data.getBrand_log())) {
                Glide.with(this)
                        .load(data.getBrand_log())
                        .placeholder(R.mipmap.head_default_grey)
                        .error(R.mipmap.head_default_grey)
                        .into(headImg);
            }
            if (!StringUtils.isEmpty(data.getSell_number())) {
                brandNumber.setText("热度 " + data.getSell_number());
            }
            if (!StringUtils.isEmpty(data.getBrand_name())) {
                brandName.setText(data.getBrand_name());
            }
            // Non-empty goods hide the empty view; page 1 replaces the list, and later pages
            // append to it.
            if (brandEntity.getData() != null && brandEntity.getData().getGoods() != null && !brandEntity.getData().getGoods().isEmpty()) {
                showBlackView(false);
                if (page == 1) {
                    adapter.setNewData(data.getGoods());
                } else {
                    adapter.addData(data.getGoods());
                }
                // A page shorter than RequestConfig.MAX_NUM is taken as the last, so the footer
                // shows the end; a full page leaves load-more armed for page + 1.
                if (data.getGoods().size() < RequestConfig.MAX_NUM) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // No goods: the empty view on page 1, the end footer on later pages.
                if (page == 1) {
                    showBlackView(true);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        isOnPause = true;
        super.onPause();
    }

    @Override
    protected void initView() {
        // Skipped after a pause so the adapter and header are not built a second time.
        if (!isOnPause) {
            // Order matters: initRecyclerview creates the adapter that the refresh listener and
            // initHeader's addHeaderView both use.
            initRecyclerview();
            initSwipeRefreshLayout();
            initHeader();
        }
    }

    private void initHeader() {
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // then holds it as the header.
        View header = getLayoutInflater().inflate(R.layout.brand_header, (ViewGroup) recyclerview.getParent(), false);
        brandImg = (ImageView) header.findViewById(R.id.brand_imgId);
        // The cast needs brand_imgId's parent to be a RelativeLayout; the banner is sized to
        // screen width by banner height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) brandImg.getLayoutParams();
        layoutParams.width = ScreenLengthUtils.getScreenWidth(this);
        layoutParams.height = ScreenLengthUtils.getBannerHeight(this);
        brandImg.setLayoutParams(layoutParams);
        headImg = (ImageView) header.findViewById(R.id.brand_headImg);
        brandName = (TextView) header.findViewById(R.id.brand_nameTv);
        brandNumber = (TextView) header.findViewById(R.id.brand_numberTv);
        adapter.addHeaderView(header);
    }

    private void initRecyclerview() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrandGoodsAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised only when the delayed task runs, so a refresh that removes the
                // task leaves page untouched.
                loadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BrandActivity.this, GoodsDetailActivity.class);
                // The clicked item is cast to the goods bean, and its id is sent to the detail
                // page as goods_id.
                BrandEntity.DataBean.GoodsBean goodsBean = (BrandEntity.DataBean.GoodsBean) adapter.getItem(position);
                intent.putExtra("goods_id", goodsBean.getId());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor,
                R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled and a pending page++ dropped, so neither can mix with the
                // reset to page 1.
                adapter.setEnableLoadMore(false);
                loadMoreHandler.removeCallbacksAndMessages(null);
                page = 1;
                initData();
            }
        });
    }

    private void showBlackView(boolean isShow) {
        // VISIBLE shows the empty-state view; GONE also frees its layout space.
        if (isShow) {
            blackView.setVisibility(View.VISIBLE);
        } else {
            blackView.setVisibility(View.GONE);
        }
    }


}
