/*
 * Shows a paged, pull-to-refresh list of goods for one category id given at creation, fetched with
 * a sort order held by the host activity. refreshData builds a GET request from the activity's
 * sortPosition, cat_id and the shared page counter, then sends it through the activity. Its
 * callback replaces the adapter's data on page 1, appends on later pages, or shows an empty view.
 * Pull-to-refresh resets page to 1, and load-more waits a delay and then increments it; both then
 * call initData, which calls refreshData. The host must be a SecondCategorySearchActivity, since
 * requests and the progress dialog go through a cast to it.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.search.SecondCategorySearchActivity;
import com.ixdavio.vip.adapter.search.CategorySecondGoodsAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.home.CategoryListEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * Des:分类二级列表
 */

public class SecondCategoryFragment extends BaseLazyFragment {
    @BindView(R.id.fragmentNormalList_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fragmentNormalList_blackView)
    View blackView;
    @BindView(R.id.fragmentNormalList_blackTv)
    TextView blackTv;
    @BindView(R.id.fragmentNormalList_blackImg)
    ImageView blackImg;
    @BindView(R.id.fragmentNormalList_refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerview; the refresh, load-more and response callbacks all dereference
     * it, so initView must have run before any of them.
     */
    private CategorySecondGoodsAdapter categoryGoodsAdapter;

    /**
     * One-based page number sent with each request. A refresh sets it to 1 and load-more
     * increments it; a failure replaces it with LoadMoreUtils.pageFailed's return value, and a
     * rejected later page decrements it.
     */
    private int page = 1;
    /**
     * Filled from the arguments in getBundles and sent unchanged as the cat_id parameter of every
     * request.
     */
    private String cat_id = "";

    /**
     * Stores the id under the "cat_id" key, which getBundles reads back.
     */
    public static SecondCategoryFragment newInstance(String id) {
        SecondCategoryFragment fragment = new SecondCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundles() {
        cat_id = getArguments().getString("cat_id");
    }

    @Override
    protected void onInvisible() {


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        refreshData();
    }

    /**
     * Each call reads sortPosition afresh, so a sort change in the activity applies to the next
     * refresh or load-more. Page 2, for example, keeps the same sort and category and only changes
     * the page value.
     */
    public void refreshData() {
        String sortUrl = "https://m.shop.example/apps/index.php?url=goods_list_vip";

        StringRequest request = new StringRequest(sortUrl, RequestMethod.GET);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        int sortPosition = ((SecondCategorySearchActivity) getActivity()).sortPosition;
        switch (sortPosition) {
            // Sends only the act value, with no sort or order parameters.
            case 1:
                request.add("act", "sort_split_money");
                break;
            case 2://价格由高到低
                request.add("act", "goods_sort");
                request.add("sort", "shop_price");
                request.add("order", "DESC");
                break;
            case 3://价格由低到高
                request.add("act", "goods_sort");
                request.add("sort", "shop_price");
                request.add("order", "ASC");
                break;
            // Any sortPosition other than 1, 2 or 3 falls here.
            default://默认排序
                request.add("act", "goods_sort");
                request.add("sort", "last_update");
                break;
        }
        request.add("cat_id", cat_id);
        request.add("page", page);

        Log.i("===分类:二级==url=", sortUrl);
        Log.i("===分类:二级==cat_id=", cat_id + "");

        ((SecondCategorySearchActivity) getActivity()).requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The callback can arrive after the fragment is detached, when getActivity()
                // returns null, so the dialog is dismissed only while attached.
                if (getActivity() != null) {
                    ((SecondCategorySearchActivity) getActivity()).dismissProgressDia();
                }
                page = LoadMoreUtils.pageFailed(page, categoryGoodsAdapter, refreshLayout);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Page 1 comes from initial load or pull-to-refresh; load-more was disabled in
                // onRefresh, so it is turned back on here and the spinner stopped.
                if (page == 1) {
                    categoryGoodsAdapter.setEnableLoadMore(true);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                Log.i("===分类:二级===", response.get() + "");

                if (getActivity() != null) {
                    ((SecondCategorySearchActivity) getActivity()).dismissProgressDia();
                }
                // The body is parsed only when the response itself succeeded; otherwise the list
                // and page stay as they were.
                if (response.isSucceed()) {
                    CategoryListEntity entity = JSON.parseObject(response.get(), CategoryListEntity.class);
                    // A succeed value of 0 means the server rejected the request. Its error text
                    // is shown and the list is left unchanged; a later page goes back one and
                    // fails load-more, so it can be asked again.
                    if (entity.getStatus().getSucceed() == 0) {
                        ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                        if (page > 1) {
                            page--;
                            categoryGoodsAdapter.loadMoreFail();
                        }
                        return;
                    }
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        showBlackView(false);
                        if (page == 1) {
                            categoryGoodsAdapter.setNewData(entity.getData());
                        } else {
                            categoryGoodsAdapter.addData(entity.getData());
                        }
                        // A page shorter than RequestConfig.MAX_NUM is taken as the last one, so
                        // the adapter stops asking for more; a full page leaves load-more
                        // available.
                        if (entity.getData().size() < RequestConfig.MAX_NUM) {
                            categoryGoodsAdapter.loadMoreEnd();
                        } else {
                            categoryGoodsAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page 1 means the category has no goods and shows the empty
                        // view. An empty later page just ends load-more, keeping the items already
                        // shown.
                        if (page == 1) {
                            showBlackView(true);
                        } else {
                            categoryGoodsAdapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        ((SecondCategorySearchActivity) getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        // Must come before the lines below, which use the bound fields.
        ButterKnife.bind(this, view);
        blackImg.setImageResource(R.mipmap.goods_list_black);
        blackTv.setText(getContext().getResources().getString(R.string.goodsList_black_msg));
        initRecyclerview(view);
        initSwipeRefreshLayout();
        return view;
    }

    private void initSwipeRefreshLayout() {
        // 设置下拉进度的颜色
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // 刷新中会调用此方法
            @Override
            public void onRefresh() {
                // Load-more is disabled so it cannot start a second request while page 1 is
                // reloading; onSucceed re-enables it.
                categoryGoodsAdapter.setEnableLoadMore(false);
                page = 1;
                initData();
            }
        });
    }

    private void initRecyclerview(View view) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryGoodsAdapter = new CategorySecondGoodsAdapter();
        categoryGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        categoryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("goods_id", categoryGoodsAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        categoryGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After RequestConfig.ASK_MORE_DELAY_TIME the page is advanced and the same
                // request is sent, for example page 1 to page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerview);

        recyclerview.setAdapter(categoryGoodsAdapter);
    }

    /**
     * Reveals the empty-state view only when page 1 returns no items and hides it once any items
     * arrive.
     */
    private void showBlackView(boolean isShow) {
        if (isShow) {
            blackView.setVisibility(View.VISIBLE);
        } else {
            blackView.setVisibility(View.GONE);
        }
    }
}
