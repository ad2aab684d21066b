/*
 * Shows a paged list of goods for one category id, with pull-to-refresh and load-more, and opens
 * GoodsDetailActivity for a tapped item. newInstance stores the id as the "cat_id" argument and
 * getBundles reads it back. initView binds the views and builds the adapter, and initData fetches
 * the current page through MainActivity.requestData. Load-more posts a delayed step that raises
 * the shared page counter and calls initData again; refresh cancels that step and goes back to
 * page 1. Unlike BrandFragment, a failure reported by the server also changes the blank view and,
 * past page 1, moves page back by one.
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
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.adapter.xuanpin.CategoryGoodsAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.home.CategoryListEntity;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class CategoryFragment extends BaseLazyFragment {

    /**
     * Created in initRecyclerview during initView; the request callbacks and the refresh listener
     * use it directly.
     */
    private CategoryGoodsAdapter categoryGoodsAdapter;//宝贝列表

    /**
     * Page sent with the next request. It rises by one per load-more, is reset to 1 by refresh,
     * goes back by one on a server failure past page 1, and is replaced by
     * LoadMoreUtils.pageFailed when a request fails.
     */
    private int page = 1;
    /**
     * Carries the delayed load-more steps, so refresh can cancel them all at once.
     */
    private Handler handler = new Handler();

    /**
     * Category id sent as the "cat_id" parameter; it is empty until getBundles has read the
     * argument.
     */
    private String cat_id = "";

    @BindView(R.id.fragmentNormalList_recyclerview) RecyclerView recyclerview;
    @BindView(R.id.fragmentNormalList_blackView) View blackView;
    @BindView(R.id.fragmentNormalList_blackTv) TextView blackTv;
    @BindView(R.id.fragmentNormalList_blackImg) ImageView blackImg;
    @BindView(R.id.fragmentNormalList_refreshLayout) SwipeRefreshLayout refreshLayout;

    public CategoryFragment() {
    }

    /**
     * 获取宝贝列表fragment
     * @param cat_id 分类Id
     * @return fragment
     */
    public static CategoryFragment newInstance(String cat_id) {
        // Storing the id in the arguments Bundle lets getBundles read it back under the same
        // "cat_id" key.
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id",cat_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundles() {
        // The key must match the one newInstance writes.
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
        String url = "https://m.shop.example/apps/index.php?url=goods_list_vip";
        StringRequest request = new StringRequest(url, RequestMethod.GET);
        // When the network request fails, NoHttp answers from its cache instead.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.add("act", "get_all_goods");
        request.add("cat_id", cat_id);
        request.add("page", page);
        // Keeps the page this request was made for, since load-more or refresh can change page
        // before the reply arrives.
        final int requestPage = page;
        ((MainActivity)getActivity()).requestData(1, request, new SimpleHttpListener<String>() {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).dismissProgressDia();
                }
                // The returned value becomes the new page that the next load-more or refresh
                // builds on.
                page = LoadMoreUtils.pageFailed(page, categoryGoodsAdapter, refreshLayout);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply to a page that a refresh has since reset is dropped.
                if(requestPage != page){
                    // For example, page 2 is in flight and a refresh sets page to 1; the reply
                    // still carries requestPage 2, so it is ignored here.
                    return;
                }
                // Only a page-1 reply turns load-more back on, after onRefresh turned it off, and
                // stops the refresh spinner.
                if(page ==  1){
                    categoryGoodsAdapter.setEnableLoadMore(true);
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                    }
                }
                Log.i("===分类商品==" , "==https://m.shop.example/apps/index.php?url=goods_list_vip");
                Log.i("===分类商品==" , "=cat_id=" + cat_id );
                Log.i("===分类商品==" , "==" + response.get());

                if(getActivity() != null){
                    ((MainActivity)getActivity()).dismissProgressDia();
                }

                if(response.isSucceed()){
                    CategoryListEntity entity = JSON.parseObject(response.get(), CategoryListEntity.class);
                    if(entity.getStatus().getSucceed() == 0){//失败
                        // A server-side failure also toggles the blank view. It is shown on page 1
                        // and hidden on later pages so already loaded goods stay visible; a later
                        // page goes back one and fails load-more, so it can be asked again.
                        if(page == 1){
                            showBlackView(true);
                        }else {
                            showBlackView(false);
                            // Example: load-more raised page to 3 and the server failed, so page
                            // goes back to 2, and the next load-more asks for 3 again.
                            page--;
                            categoryGoodsAdapter.loadMoreFail();
                        }
                        // Error code "100" goes to MainActivity.showExpried(true); any other code
                        // shows error_desc as a toast.
                        if("100".equals(entity.getStatus().getError_code())){
                            ((MainActivity)getActivity()).showExpried(true);
                        }else {
                            ToastCommonUtils.showCommonToast(getContext(), entity.getStatus().getError_desc());
                        }
                    }else {//成功
                        // An empty or missing list on page 1 shows the blank view. On a later page
                        // it only ends load-more, and the loaded goods stay.
                        if(entity.getData() == null || entity.getData().isEmpty()){//空数组
                            if(page == 1){
                                showBlackView(true);
                            }else {
                                categoryGoodsAdapter.loadMoreEnd();
                            }
                        }else {
                            showBlackView(false);
                            if(page == 1){
                                categoryGoodsAdapter.setNewData(entity.getData());
                            }else {
                                categoryGoodsAdapter.addData(entity.getData());
                            }
                            // A full page leaves load-more open, so scrolling to the end asks for
                            // the next page.
                            if(entity.getData().size() < RequestConfig.MAX_NUM){ // 小于每页的个数就显示 没数据了
                                categoryGoodsAdapter.loadMoreEnd();
                            }else {
                                categoryGoodsAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity)getActivity()).showUnTouchOutsideProgress(getContext().getResources().getString(R.string.loading_msg));
        // Same layout as BrandFragment; each view bound below must exist in it or ButterKnife.bind
        // throws.
        View view = inflater.inflate(R.layout.fragment_normal_list, container, false);
        ButterKnife.bind(this, view);
        // Only the image and the text of the blank view differ from BrandFragment.
        blackImg.setImageResource(R.mipmap.goods_list_black);
        blackTv.setText(getContext().getResources().getString(R.string.goodsList_black_msg));

        initRecyclerview(view);

        initSwipeRefreshLayout();
        return view;
    }

    private void initRecyclerview(View view){
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryGoodsAdapter = new CategoryGoodsAdapter();
        categoryGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        categoryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                // The id of the tapped item goes to GoodsDetailActivity as the "goods_id" extra.
                intent.putExtra("goods_id",categoryGoodsAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        // Passing recyclerview lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        categoryGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The fetch waits RequestConfig.ASK_MORE_DELAY_TIME on handler, so a refresh can
                // still cancel it before page changes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page rises only when the runnable runs, so a cancelled step leaves it as
                        // it was.
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, recyclerview);
        recyclerview.setAdapter(categoryGoodsAdapter);
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor,R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置为false来禁用加载更多（刷新) 加载中不能刷新 避免冲突
                categoryGoodsAdapter.setEnableLoadMore(false);
                // A pending load-more runnable is dropped; back to page 1, so the reply replaces
                // the list through setNewData.
                handler.removeCallbacksAndMessages(null);
                page = 1;
                // Fetches page 1 again for the same cat_id.
                initData();
            }
        });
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
