/*
 * Shows a paged list of orders for one status tab, picked by flag, and fetches it by GET through
 * the hosting MyOrdersActivity. initData calls askData, which maps flag to a composite_status and
 * sends the current page; the success callback replaces or appends rows and sets the empty view
 * and load-more. The adapter is given flag, and its cancel and delete callbacks redraw the list
 * and show the empty view once no items remain. A button in the empty view sets
 * MainActivity.position to 0 and closes the host activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.order.MyOrdersActivity;
import com.ixdavio.vip.activity.order.OrderDetailActivity;
import com.ixdavio.vip.adapter.order.OrdersAdapter;
import com.ixdavio.vip.config.OrderFlag;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreDivideView;
import com.ixdavio.vip.entity.order.OrdersEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;

/**
 * 我的订单
 */

public class OrdersFragment extends BaseLazyFragment {

    @BindView(R.id.fragmentNormalList_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fragmentNormalList_blackView)
    View blackView;
    @BindView(R.id.fragmentNormalList_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragmentNormalList_blackTv)
    TextView blackTv;
    @BindView(R.id.fragmentNormalList_blackImg)
    ImageView blackImg;

    private OrdersAdapter adapter;
    /**
     * page starts at 1, and flag holds 1 until getBundles reads the argument.
     */
    private int page = 1, flag = 1;
    private final String INFO = "===订单===";

    /**
     * MainActivity.position is set before finish, so the value is already stored when the host
     * activity closes.
     */
    @OnClick({R.id.fragmentNormalList_checkRelative})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragmentNormalList_checkRelative:
                MainActivity.position = 0;
                ((MyOrdersActivity) getActivity()).finish();
                break;
        }
    }

    public static OrdersFragment newInstance(int flag) {
        OrdersFragment ordersFragment = new OrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        ordersFragment.setArguments(bundle);
        return ordersFragment;
    }

    @Override
    protected void getBundles() {
        // With no default given, Bundle.getInt returns 0 if the key is missing.
        flag = getArguments().getInt("flag");
        // The adapter is created in initView, so it may not exist yet; when it does, it gets the
        // new flag so its rows match the status being fetched.
        if (adapter != null)
            adapter.setFlag(flag);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        askData();
    }

    private void askData() {
        // A flag that matches none of the OrderFlag cases keeps this default, so it gets the same
        // status as ORDER_ALL.
        String composite_status = "911";
        switch (flag) {
            case OrderFlag.ORDER_ALL:
                composite_status = "911";
                break;
            case OrderFlag.ORDER_WAIT_PAY:
                composite_status = "100";
                break;
            case OrderFlag.ORDER_WAIT_FA:
                composite_status = "101";
                break;
            case OrderFlag.ORDER_WAIT_SHOU:
                composite_status = "105";
                break;
            case OrderFlag.ORDER_DONE:
                composite_status = "102";
                break;
        }
        StringRequest stringRequest = new StringRequest("https://api.shop.example/apps/index.php?url=orderVip/list/getOrder", RequestMethod.GET);
        stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
        stringRequest.add("composite_status", composite_status);
        stringRequest.add("page", page);
        Log.i(INFO, "-url-https://api.shop.example/apps/index.php?url=orderVip/list/getOrder");
        Log.i(INFO, "-composite_status-" + composite_status);
        ((MyOrdersActivity) getActivity()).requestData(stringRequest, new SimpleHttpListener<String>() {
            // The empty body does not call super.onStart, so no progress dialog is shown for each
            // page; the only one is the dialog opened in initView.
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ((MyOrdersActivity) getActivity()).dismissProgressDia();
                // On failure, the page, the adapter and the refresh layout are handed to
                // pageFailed, and its result replaces page.
                page = LoadMoreUtils.pageFailed(page, adapter, refreshLayout);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                ((MyOrdersActivity) getActivity()).dismissProgressDia();
                Log.i(INFO, "-flag-" + flag + "--" + response.get());
                // The JSON is parsed before the page-1 reset below, so that reset runs whatever
                // the server's status turns out to be.
                OrdersEntity ordersEntity = JSON.parseObject(response.get(), OrdersEntity.class);
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                // Any status other than 1 shows the server's error text; page 1 shows the empty
                // view, and a later page goes back one and fails load-more.
                if (ordersEntity.getStatus().getSucceed() == 1) {
                    // A missing data object shows the empty view on page 1; on a later page it
                    // hides the empty view and ends load-more.
                    if (ordersEntity.getData() == null) {
                        if (page == 1) {
                            showBlackView(true);
                        } else {
                            showBlackView(false);
                            adapter.loadMoreEnd();
                        }
                    } else {
                        List<OrdersEntity.DataBean.OrderListBean> orderList = ordersEntity.getData().getOrderList();
                        if (orderList == null || orderList.isEmpty()) {
                            if (page == 1) {
                                showBlackView(true);
                            } else {
                                adapter.loadMoreEnd();
                            }

                        } else {
                            showBlackView(false);
                            if (page == 1) {
                                adapter.setNewData(orderList);
                            } else {
                                adapter.addData(orderList);
                            }
                            // A short page ends load-more. For example, with MAX_NUM at 10, a
                            // reply of 4 rows calls loadMoreEnd, while a full 10 calls
                            // loadMoreComplete so another page can be asked for.
                            if (orderList.size() < RequestConfig.MAX_NUM) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    showBlackView(page == 1);
                    if (page > 1) {
                        // If page 3 fails here, page goes back to 2, so the next load-more's
                        // page++ asks for page 3 again.
                        page--;
                        adapter.loadMoreFail();
                    }
                    // The string concatenation passes the text null to the toast when error_desc
                    // is null, rather than passing a null reference.
                    ToastCommonUtils.showCommonToast(getContext(), "" + ordersEntity.getStatus().getError_desc());
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        ButterKnife.bind(this, view);
        //我的订单-返回首页
        view.findViewById(R.id.fragmentNormalList_checkRelative).setVisibility(View.VISIBLE);
        initRecyclerview(view);
        initSwipeRefreshLayout();
        ((MyOrdersActivity) getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
        return view;
    }


    private void initRecyclerview(View view) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with flag as it stands now, and getBundles updates it later if flag
        // changes.
        adapter = new OrdersAdapter(flag);
        adapter.setLoadMoreView(new CustomLoadMoreDivideView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The detail screen receives the tab's flag together with the tapped row's
                // order_id.
                intent.putExtra("flag", flag);
                intent.putExtra("order_id", ((OrdersEntity.DataBean.OrderListBean) adapter.getItem(position)).getOrder_id());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more posts on a new Handler; after ASK_MORE_DELAY_TIME it raises page
                // and then re-runs initData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerview);

        // After the adapter reports a cancelled order, the list is redrawn, and the empty view
        // appears when the adapter reports no items.
        adapter.setOnOrderCancel(new OrdersAdapter.OnOrderCancel() {
            @Override
            public void onOrderCancel() {
                adapter.notifyDataSetChanged();
                showBlackView(adapter.getItemCount() < 1);
            }
        });

        // A deleted order is handled the same way as a cancelled one: the list is redrawn and the
        // empty view is checked.
        adapter.setOnOrderDelete(new OrdersAdapter.OnOrderDelete() {
            @Override
            public void onOrderDelete() {
                adapter.notifyDataSetChanged();
                showBlackView(adapter.getItemCount() < 1);
            }
        });

        recyclerview.setAdapter(adapter);
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off while page 1 reloads, and onSucceed turns it back on for the
                // first page.
                adapter.setEnableLoadMore(false);
                page = 1;
                askData();
            }
        });
    }

    /**
     * The empty view is switched between VISIBLE and GONE, so when it is hidden it takes no layout
     * space.
     */
    private void showBlackView(boolean isShowBlackView) {
        if (isShowBlackView)
            blackView.setVisibility(View.VISIBLE);
        else
            blackView.setVisibility(View.GONE);
    }


}
