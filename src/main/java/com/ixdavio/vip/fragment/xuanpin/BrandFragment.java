/*
 * Shows a paged list of brands with pull-to-refresh and load-more, and opens BrandActivity for a
 * tapped brand. initView shows a progress dialog, binds the views and sets up the adapter and the
 * refresh layout; initData then fetches the current page through MainActivity.requestData.
 * Load-more posts a delayed step that raises the shared page counter and fetches again, and
 * refresh cancels that step and resets page to 1. In onSucceed, page decides whether data replaces
 * or extends the list and whether an empty reply shows the blank view or only ends load-more.
 */
package com.ixdavio.vip.fragment.xuanpin;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;
import com.ixdavio.vip.adapter.xuanpin.BrandListAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreDivideView;
import com.ixdavio.vip.entity.brand.BrandListEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class BrandFragment extends BaseLazyFragment{

    /**
     * Created in initRecyclerview during initView; the request callbacks and the refresh listener
     * use it directly.
     */
    private BrandListAdapter brandsAdapter;

    /**
     * Page sent with the next request. It starts at 1, goes up by one for each load-more, is reset
     * to 1 by refresh, and is replaced by the value from LoadMoreUtils.pageFailed when a request
     * fails.
     */
    private int page = 1;
    /**
     * Carries the delayed load-more steps, so refresh can cancel all of them with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    @BindView(R.id.fragmentNormalList_recyclerview) RecyclerView recyclerview;
    @BindView(R.id.fragmentNormalList_blackView) View blackView;
    @BindView(R.id.fragmentNormalList_blackTv) TextView blackTv;
    @BindView(R.id.fragmentNormalList_blackImg) ImageView blackImg;
    @BindView(R.id.fragmentNormalList_refreshLayout) SwipeRefreshLayout refreshLayout;

    public BrandFragment() {
    }

    public static BrandFragment newInstance() {
        BrandFragment fragment = new BrandFragment();
        return fragment;
    }

    @Override
    protected void getBundles() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        requestBrandData();
    }

    /**
     * Builds a GET for the current page; REQUEST_NETWORK_FAILED_READ_CACHE makes NoHttp answer
     * from its cache when the network request fails.
     */
    private void requestBrandData() {
        String url = "https://m.shop.example/apps/index.php?url=homeVip/brand";
        StringRequest request = new StringRequest(url, RequestMethod.GET);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.add("page", page);
        // Keeps the page this request was made for, since page can change while the request is in
        // flight.
        final int requestPage = page;
        ((MainActivity)getActivity()).requestData(1, request, new SimpleHttpListener<String>() {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).dismissProgressDia();
                }
                // The returned value becomes the new page, so the next load-more or refresh
                // continues from it.
                page = LoadMoreUtils.pageFailed(page, brandsAdapter, refreshLayout);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply to a page that a refresh has since reset is dropped.
                if(requestPage != page){
                    // For example, page 3 is in flight and a refresh sets page to 1; the reply
                    // still carries requestPage 3, which no longer equals 1, so it stops here.
                    return;
                }
                // Only a page-1 reply turns load-more back on, after onRefresh turned it off, and
                // stops the refresh spinner.
                if(page ==  1){
                    brandsAdapter.setEnableLoadMore(true);
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                    }
                }
                if(getActivity() != null){
                    ((MainActivity)getActivity()).dismissProgressDia();
                }

                if(response.isSucceed()){
                    BrandListEntity entity = JSON.parseObject(response.get(), BrandListEntity.class);
                    // When the server reports failure, error code "100" goes to
                    // MainActivity.showExpried(true) and any other code shows error_desc as a
                    // toast; page and the list stay as they were.
                    if(entity.getStatus().getSucceed() == 0){//失败
                        if("100".equals(entity.getStatus().getError_code())){
                            if(getActivity() != null){
                                ((MainActivity)getActivity()).showExpried(true);
                            }
                        }else {
                            ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                        }
                    }else {//成功
                        // An empty or missing list on page 1 shows the blank view. On a later page
                        // it only ends load-more, and the brands already loaded stay.
                        if(entity.getData() == null || entity.getData().isEmpty()){//空数组
                            if(page == 1){
                                showBlackView(true);
                            }else {
                                brandsAdapter.loadMoreEnd();
                            }
                        }else {
                            showBlackView(false);
                            if(page == 1){
                                brandsAdapter.setNewData(entity.getData());
                            }else {
                                brandsAdapter.addData(entity.getData());
                            }
                            // A full page leaves load-more open, so scrolling to the end triggers
                            // onLoadMoreRequested again.
                            if(entity.getData().size() < RequestConfig.MAX_NUM){ // 小于每页的个数就显示 没数据了
                                brandsAdapter.loadMoreEnd();
                            }else {
                                brandsAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        ((MainActivity)getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
        // CategoryFragment inflates this same layout; each view bound below must exist in it or
        // ButterKnife.bind throws.
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        ButterKnife.bind(this, view);
        blackImg.setImageResource(R.mipmap.brand_black);
        blackTv.setText(getContext().getResources().getString(R.string.brandList_black_msg));

        // The adapter has to exist before the refresh listener or any request callback touches it.
        initRecyclerview(view);

        initSwipeRefreshLayout();

        return view;
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor,R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置为false来禁用加载更多（刷新) 加载中不能刷新 避免冲突
                brandsAdapter.setEnableLoadMore(false);
                // A pending load-more runnable is dropped. Resetting to page 1 makes onSucceed
                // replace the data with setNewData instead of appending.
                handler.removeCallbacksAndMessages(null);
                page = 1;
                // With page now 1, initData fetches again through requestBrandData.
                initData();
            }
        });
    }

    private void initRecyclerview(View view){
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        brandsAdapter = new BrandListAdapter();
        brandsAdapter.setLoadMoreView(new CustomLoadMoreDivideView());
        brandsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), BrandActivity.class);
                // The id of the tapped brand goes to BrandActivity as the "brand_id" extra.
                intent.putExtra("brand_id",brandsAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        // Passing recyclerview lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        brandsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The fetch waits RequestConfig.ASK_MORE_DELAY_TIME on handler, so a refresh in
                // the meantime can cancel it before page changes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page rises only when the runnable actually runs, so a cancelled step
                        // leaves page as it was.
                        page++;
                        requestBrandData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerview);
        recyclerview.setAdapter(brandsAdapter);
    }

    /**
     * Only blackView's visibility changes; the RecyclerView is left as it is.
     */
    private void showBlackView(boolean isShow){
        if(isShow){
            blackView.setVisibility(View.VISIBLE);
        }else {
            blackView.setVisibility(View.GONE);
        }
    }

}
