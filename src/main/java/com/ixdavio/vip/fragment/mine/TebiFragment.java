/*
 * Shows one paged list of tebi records inside TebiListActivity, with the record type chosen by the
 * flag argument. requestData sends the current flag and page through the host activity. Its
 * response either replaces the list for page 1, appends rows for later pages, or shows the empty
 * view. Pull-to-refresh resets page to 1, and the adapter's load-more callback increments page
 * after a delay; both then call initData, which calls requestData. The page and flag fields are
 * the state these paths share, and a failed request lets LoadMoreUtils decide the next page value.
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
import com.ixdavio.vip.activity.mine.TebiListActivity;
import com.ixdavio.vip.adapter.tebi.TebiListAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.CustomPopupwindow;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.TebiEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;

public class TebiFragment extends BaseLazyFragment {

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
    private TebiListAdapter adapter;
    private CustomPopupwindow popupWindow;

    /**
     * Record type sent as the type parameter; it is read from the flag argument that newInstance
     * stores.
     */
    private int flag = 1;
    /**
     * Page number for the next request, starting at 1; page 1 means the list is being rebuilt from
     * scratch.
     */
    private int page = 1;
    private final String INFO = "===特币列表====";

    @Override
    protected void getBundles() {
        // getArguments returns a Bundle only for instances created through newInstance, which sets
        // it.
        flag = getArguments().getInt("flag");
        // The adapter is created in initRecyclerview; when it already exists, it is given the flag
        // as well.
        if (adapter != null) {
            adapter.setFlag(flag);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        requestData();

    }

    private void requestData() {
        String url = "https://m.store.example/apps/index.php?url=user/info_vip";
        StringRequest request = new StringRequest(url, RequestMethod.GET);

        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act", "tebi_list");
        request.add("type", "" + flag);
        // The page sent here must already be updated: refresh sets it to 1 first, and load-more
        // increments it first.
        request.add("page", page);
        ((TebiListActivity)getActivity()).requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onStart(int what) {
                // The blocking progress dialog appears only for a first page that was not started
                // by pull-to-refresh, because the refresh spinner already shows that case.
                if(page == 1 && !refreshLayout.isRefreshing()){
                    ((TebiListActivity)getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ((TebiListActivity)getActivity()).dismissProgressDia();
                // page is replaced with the value returned by LoadMoreUtils.pageFailed, which also
                // receives the adapter and refresh layout.
                page = LoadMoreUtils.pageFailed(page, adapter, refreshLayout);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                ((TebiListActivity)getActivity()).dismissProgressDia();
                // Shown first on page 1 so that every path ends with the empty view, except a
                // non-empty page, which hides it below. Later pages keep the rows already shown.
                showBlackView(page == 1);
                Log.i(INFO, "" + response.get());
                TebiEntity entity = JSON.parseObject(response.get(), TebiEntity.class);
                if(page == 1){
                    // Turns load-more back on after onRefresh disabled it, and stops the refresh
                    // spinner.
                    adapter.setEnableLoadMore(true);
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                    }
                }
                if (entity.getStatus().getSucceed() == 0) {
                    showBlackView(page == 1);
                    ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                }else {
                    if(entity.getData() == null) {
                        showBlackView(page == 1);
                    }else {
                        List<TebiEntity.DataBean.TbBean> tbBeanList = entity.getData().getTb();
                        if (tbBeanList == null || tbBeanList.isEmpty()) {
                            if(page == 1){
                                showBlackView(true);
                            }else{
                                // An empty later page only ends paging; the rows already shown are
                                // kept.
                                adapter.loadMoreEnd();
                            }
                        } else {
                            showBlackView(false);
                            if(page == 1){
                                adapter.setNewData(tbBeanList);
                            }else{
                                adapter.addData(tbBeanList);
                            }
                            // A short page means no more data, so loadMoreEnd stops further
                            // requests, while a full page lets the adapter ask for the next one.
                            // For example, if MAX_NUM were 10, a page of 10 rows keeps paging and
                            // a page of 7 ends it.
                            if(tbBeanList.size() < RequestConfig.MAX_NUM){
                                adapter.loadMoreEnd();
                            }else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }
        });
    }

    public static TebiFragment newInstance(int flag) {
        TebiFragment fragment = new TebiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        //布局填充 与 初始化组件
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        ButterKnife.bind(this, view);
        // Sets the empty-state image and message used by this list.
        blackImg.setImageResource(R.mipmap.tebi_black);
        blackTv.setText(getContext().getResources().getString(R.string.tebiList_black_msg));
        initRecyclerview(view);
        initSwipeRefreshLayout();
        return view;
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor,R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays disabled while a refresh runs, until the page-1 response turns
                // it back on in onSucceed.
                adapter.setEnableLoadMore(false);
                page = 1;
                initData();
            }
        });
    }

    private void initRecyclerview(View view) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TebiListAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After RequestConfig.ASK_MORE_DELAY_TIME the page is advanced and the next page
                // is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page ++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        },recyclerview);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Toggles the empty-state view between VISIBLE and GONE.
     */
    private void showBlackView(boolean show){
        if(show){
            blackView.setVisibility(View.VISIBLE);
        }else{
            blackView.setVisibility(View.GONE);
        }
    }
}
