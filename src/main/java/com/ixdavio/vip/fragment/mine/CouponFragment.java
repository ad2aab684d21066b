/*
 * Lists the user's coupons of one type, chosen by the flag passed to newInstance, with
 * pull-to-refresh and paged load-more. requestData sends the flag as the type and the current page
 * number through the hosting CouponActivity; the host must be that activity, since it is cast on
 * every request and callback. On success, the first page replaces the list and later pages are
 * appended to it, and an empty first page shows the blank view. The page field is shared by
 * refresh, load-more, the event handler and the failure path, and each request reads it as it
 * stands at that moment.
 */
package com.ixdavio.vip.fragment.mine;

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
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.mine.CouponActivity;
import com.ixdavio.vip.adapter.mine.CouponAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.TebiEntity;
import com.ixdavio.vip.eventBus.BindEventBus;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:优惠卷Fragment
 */
@BindEventBus
public class CouponFragment extends BaseLazyFragment {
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
    private CouponAdapter adapter;
    /**
     * Coupon type, sent as the type parameter; 1 is the only list that receipt events refresh.
     */
    private int flag = 1;

    private final String INFO = "===优惠券===";
    /**
     * Page requested next: set back to 1 by refresh and by receipt events, and raised by
     * load-more.
     */
    private int page = 1;  //默认为第一页
    /**
     * Runs the delayed load-more requests.
     */
    private Handler handler = new Handler();

    public static CouponFragment newInstance(int flag) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundles() {
        flag = getArguments().getInt("flag");
        // Passes the flag to the adapter only once initView has built the adapter.
        if (adapter != null) {
            adapter.setFlag(flag);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // A receipt made in the activity is handled only once: the flag is cleared, and for type 1
        // the list restarts at page 1. Otherwise the current page is requested, which is how
        // load-more reaches the next page.
        if (((CouponActivity) getActivity()).isReceiveSucceed) {
            ((CouponActivity) getActivity()).isReceiveSucceed = false;//从“领取”按钮点击进来的话，可获得列表从第一页刷新
            if (flag == 1) {
                page = 1;
                requestData();
                return;
            }
        }
        requestData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        ButterKnife.bind(this, view);
        blackImg.setImageResource(R.mipmap.coupon_blank);
        blackTv.setText(getContext().getResources().getString(R.string.couponList_black_msg));
        initRecyclerview(view);
        initSwipeRefreshLayout();
        return view;
    }

    /**
     * 请求优惠券列表
     */

    private void requestData() {
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "bonus_list");
        request.add("type", flag + "");
        request.add("page", page);
        ((CouponActivity) getActivity()).requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                ((CouponActivity) getActivity()).dismissProgressDia();
                // Only a first-page reply turns load-more back on, after refresh turned it off,
                // and stops the refresh spinner.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);
                }
                Log.i(INFO, response.get() + "");
                // The reply is parsed as a TebiEntity, whose status carries the success flag and
                // the error text.
                TebiEntity tebiEntity = JSON.parseObject(response.get(), TebiEntity.class);
                // A succeed value of 0 means the server refused the request: the blank view and
                // the error text are shown, whatever page was asked for.
                if (0 == tebiEntity.getStatus().getSucceed()) {
                    showBlackView(true);
                    ToastCommonUtils.showCommonToast(getContext(), tebiEntity.getStatus().getError_desc());
                } else {
                    if (tebiEntity.getData() == null) {
                        showBlackView(true);
                    } else {
                        List<TebiEntity.DataBean.BonusBean> data = tebiEntity.getData().getBonus();
                        // Nothing on page 1 means there are no coupons at all; nothing on a later
                        // page means the previous page was the last one.
                        if (data == null || data.isEmpty()) {
                            if (page == 1) {
                                showBlackView(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            showBlackView(false);
                            if (page == 1) adapter.setNewData(data);
                            else adapter.addData(data);
                            // A reply shorter than MAX_NUM is taken as the last page and ends
                            // paging; a full page leaves load-more on for the next scroll.
                            if (data.size() < RequestConfig.MAX_NUM) {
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
                ((CouponActivity) getActivity()).dismissProgressDia();
                // The page number is replaced by whatever LoadMoreUtils.pageFailed returns for the
                // failed page, the adapter and the refresh layout.
                page = LoadMoreUtils.pageFailed(page, adapter, refreshLayout);
            }

            @Override
            public void onStart(int what) {
                // The blocking progress dialog appears only for a first page that is not a
                // pull-to-refresh, because refresh has its own spinner and load-more has its own
                // footer view.
                if (page == 1 && !refreshLayout.isRefreshing()) {
                    ((CouponActivity) getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
                }
            }
        });
    }

    private void initRecyclerview(View view) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised only when the delayed task runs, after ASK_MORE_DELAY_TIME. A
                // refresh before then removes the task, so the increment never happens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerview);
        recyclerview.setAdapter(adapter);
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed); // 设置颜色
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off and a pending load-more runnable is dropped while page is
                // reset to 1, so no load-more can append to the list being reloaded. onSucceed
                // turns it back on for page 1.
                adapter.setEnableLoadMore(false);
                handler.removeCallbacksAndMessages(null);
                page = 1;
                initData();
            }
        });
    }

    /**
     * 显示空白页，
     *
     * @param isShow
     */
    private void showBlackView(boolean isShow) {
        if (isShow) {
            blackView.setVisibility(View.VISIBLE);
        } else {
            blackView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(CustomEvent<EventMessageEntity> event) {
        if (event != null) {
            // Only a successful receipt, reported with succeed 1, reloads the list, and only in
            // the type 1 fragment; other codes and other types are ignored. The event's data must
            // not be null for a RECEIVE_COUPON event.
            if (event.getCode() == EventCode.RECEIVE_COUPON) {
                EventMessageEntity eventMessageEntity = event.getData();
                if (eventMessageEntity.getSucceed() == 1 && flag == 1) {
                    //成功的话，只在可获得列表里进行刷新
                    page = 1;
                    requestData();
                }
            }
        }
    }
}
