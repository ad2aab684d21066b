/*
 * Shows a paged list of after-sales records for one status, picked by the flag argument, and
 * fetches it by POST through the hosting MyOrdersActivity. newInstance stores flag, getBundles
 * reads it back, and initData maps it to a composite_status and sends it with the current page.
 * The success callback either replaces the list (page 1) or appends to it, and sets the empty view
 * and the load-more state. The page field is shared state: load-more raises it after a delay,
 * pull-to-refresh resets it to 1, and a failure replaces it with what LoadMoreUtils.pageFailed
 * returns.
 */
package com.ixdavio.vip.fragment.order;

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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.order.MyOrdersActivity;
import com.ixdavio.vip.activity.shop.CustomerServiceDetailActivity;
import com.ixdavio.vip.adapter.shop.CustomerServiceAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreDivideView;
import com.ixdavio.vip.entity.shop.CustomerServiceEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;

/**
 * 我的订单= 售后
 */

public class CustomerSeviceFragment extends BaseLazyFragment {

    /**
     * ButterKnife fills these three views in initView, so they stay null until the layout is
     * bound.
     */
    @BindView(R.id.fragmentNormalList_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragmentNormalList_blackView)
    LinearLayout blackLinear;
    @BindView(R.id.fragmentNormalList_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private CustomerServiceAdapter adapter;
    /**
     * flag picks the status sent to the server, and page is the 1-based page number sent with each
     * request.
     */
    private int flag, page = 1;
    /**
     * Load-more runnables are posted on this one Handler, so that onRefresh can drop any that are
     * still waiting with removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    /**
     * Putting flag in the arguments Bundle, rather than in a field, lets the value survive when
     * Android re-creates the fragment.
     */
    public static CustomerSeviceFragment newInstance(int flag) {
        CustomerSeviceFragment customerSeviceFragment = new CustomerSeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        customerSeviceFragment.setArguments(bundle);
        return customerSeviceFragment;
    }

    @Override
    protected void getBundles() {
        // If the key is missing, flag falls back to 1, which selects the same status as the first
        // tab.
        flag = getArguments().getInt("flag", 1);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // A flag outside 1 to 4 matches no case and keeps this default, so it gets the same status
        // as flag 1.
        String composite_status = "123";
        switch (flag) {
            case 1:
                composite_status = "123";
                break;
            case 2:
                composite_status = "124";
                break;
            case 3:
                composite_status = "125";
                break;
            case 4:
                composite_status = "126";
                break;

        }
        // The token header and the page parameter are sent with each call, so page must already
        // hold the page wanted before initData runs.
        StringRequest stringRequest = new StringRequest("https://api.shop.example/apps/index.php?url=user/list_vip/getOrder", RequestMethod.POST);
        stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
        stringRequest.add("composite_status", composite_status);
        stringRequest.add("page", page);
        ((MyOrdersActivity) getActivity()).requestData(stringRequest, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===售后===", response.get());
                // A first-page reply turns load-more back on after onRefresh turned it off, and it
                // stops the refresh spinner if one is showing.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                ((MyOrdersActivity) getActivity()).dismissProgressDia();
                // If the HTTP request did not succeed, nothing past the progress dialog is
                // changed, so the list and the load-more state stay as they were.
                if (response.isSucceed()) {
                    CustomerServiceEntity customerServiceEntity = JSON.parseObject(response.get(), CustomerServiceEntity.class);
                    // A server status of 0 on page 1 shows the empty view and the server's error
                    // text; on a later page it hides the empty view and ends load-more, keeping
                    // the rows already loaded.
                    if (customerServiceEntity.getStatus().getSucceed() == 0) {
                        if (page == 1) {
                            showBlackView(true);
                            ToastCommonUtils.showCommonToast(getContext(), customerServiceEntity.getStatus().getError_desc());
                        } else {
                            showBlackView(false);
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A null data object, a null list and an empty list are handled alike: the
                        // empty view on page 1, the end of load-more after that.
                        if (customerServiceEntity.getData() == null || customerServiceEntity.getData().getOrderList() == null || customerServiceEntity.getData().getOrderList().isEmpty()) {
                            if (page == 1) {
                                showBlackView(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            List<CustomerServiceEntity.DataBean.OrderListBean> orderList = customerServiceEntity.getData().getOrderList();
                            showBlackView(false);
                            if (page == 1) {
                                adapter.setNewData(orderList);
                            } else {
                                adapter.addData(orderList);
                            }
                            // A page shorter than MAX_NUM is taken as the last one. For example,
                            // if MAX_NUM were 10 and 7 rows came back, loadMoreEnd stops further
                            // requests, while 10 rows would let load-more ask for the next page.
                            if (orderList.size() < RequestConfig.MAX_NUM) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ((MyOrdersActivity) getActivity()).dismissProgressDia();
                // The page, the adapter and the refresh layout are handed to pageFailed, and its
                // return value replaces page.
                page = LoadMoreUtils.pageFailed(page, adapter, refreshLayout);
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The first page shows no dialog here; later pages show the host's progress dialog
                // with the loading text, and onSucceed or onFailed dismisses it.
                if (page != 1) {
                    ((MyOrdersActivity) getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        // Binding must come before initRecyclerview and initSwipeRefreshLayout, because both of
        // them use the bound fields.
        ButterKnife.bind(this, view);
        initRecyclerview(view);
        initSwipeRefreshLayout();
        return view;
    }

    private void initRecyclerview(View view) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request callbacks use adapter and refreshLayout, so they depend on initView having
        // run before initData.
        adapter = new CustomerServiceAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreDivideView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After ASK_MORE_DELAY_TIME, the runnable raises page and then requests it;
                // raising page first means the request carries the next page.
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
                Intent intent = new Intent(getContext(), CustomerServiceDetailActivity.class);
                // Each tapped row passes its back_id and shipping_status to the detail screen.
                intent.putExtra("back_id", ((CustomerServiceEntity.DataBean.OrderListBean) adapter.getItem(position)).getBack_id());
                intent.putExtra("shipping_status", ((CustomerServiceEntity.DataBean.OrderListBean) adapter.getItem(position)).getShipping_status());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The empty view is switched between VISIBLE and GONE, so when it is hidden it takes no layout
     * space.
     */
    private void showBlackView(boolean isShowBlackView) {
        if (isShowBlackView)
            blackLinear.setVisibility(View.VISIBLE);
        else
            blackLinear.setVisibility(View.GONE);
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off and a pending load-more runnable dropped, so neither
                // can raise page while the refresh for page 1 is in flight.
                adapter.setEnableLoadMore(false);
                handler.removeCallbacksAndMessages(null);
                page = 1;
                initData();
            }
        });
    }

}
