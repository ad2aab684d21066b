/*
 * Shows a paged list of goods fetched over HTTP through MainActivity.requestData, with
 * pull-to-refresh and scroll load-more. The field page drives everything. Refresh sets it to 1 and
 * load-more raises it after a delay. initData sends that page, and the reply either replaces the
 * adapter's list (page 1) or is appended to it. A failed reply hands page to
 * LoadMoreUtils.pageFailed, and an empty first page shows the empty layout. isOnPause makes the
 * first initData after onPause return without a request, so coming back to the fragment keeps the
 * loaded list.
 */
package com.ixdavio.vip.fragment.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.adapter.find.FindGoodsAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreDivideView;
import com.ixdavio.vip.entity.FindEntity;
import com.ixdavio.vip.fragment.BaseFragment;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;

/**
 * Describe: 发现首页
 */
public class FindFragment extends BaseFragment {

    /**
     * Cached root view. initView inflates and binds only while it is null, and reuses it after
     * that.
     */
    protected View mRootView;

    @BindView(R.id.find_swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.find_no_linearId)
    View noLinear;

    @BindView(R.id.find_homeID)
    View homeView;

    /**
     * List of goods, filled through findGoodsAdapter.
     */
    private RecyclerView tuijianRecyclerview;

    private FindGoodsAdapter findGoodsAdapter;

    /**
     * Page to request next, starting at 1. Load-more raises it, refresh resets it to 1, and a
     * failure replaces it with the value LoadMoreUtils.pageFailed returns.
     */
    private int page = 1;
    /**
     * Runs the delayed load-more steps. Refresh clears its queue so a pending increment can't
     * follow a reset.
     */
    private Handler handler = new Handler();

    /**
     * Set in onPause and cleared by the next initData, which then returns without a request.
     */
    private boolean isOnPause;

    private final String INFO = "===发现首页===";

    /**
     * The look button switches MainActivity to position 0 after a 100 ms delay, using a one-off
     * Handler.
     */
    @OnClick({R.id.find_lookBtn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_lookBtn:
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        ((MainActivity) getActivity()).goPosition(0);
                    }
                }.sendEmptyMessageDelayed(0, 100);
                break;
        }
    }

    /**
     * Takes no arguments, which is why getBundles has nothing to read.
     */
    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    protected void getBundles() {


    }

    /**
     * Requests the current page unless it is consuming the onPause flag. It reads
     * findGoodsAdapter, so initView must have run first.
     */
    @Override
    protected void initData() {
        if (isOnPause) {
            //注释下面这行代码会导致，返回到这个fragmnet的时候
            // isOnPause==true  会初始化，造成数据刷新
            isOnPause = false;
            return;
        } else {
            Log.i(INFO, "page=" + page);
            Log.i(INFO, "findGoodsAdapter=" + findGoodsAdapter.getItemCount());
            StringRequest stringRequest = new StringRequest("https://m.shop.example/apps/index.php?url=discovery_vip",
                    RequestMethod.GET);
            stringRequest.add("act", "group_index");
            stringRequest.add("page", this.page);
            // The page this request asked for, captured so onSucceed can tell whether refresh has
            // reset page since the request was sent.
            final int requestPage = this.page;

            ((MainActivity) getActivity()).requestData(stringRequest, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // A reply to a page that a refresh has since reset is dropped.
                    if (requestPage != page)
                        return;
                    // Only a first page re-enables load-more and stops the refresh spinner, since
                    // a refresh turned load-more off.
                    if (page == 1) {
                        //刷新时候 或者 第一次进入这个页面的时候设置是否能有加载更多
                        findGoodsAdapter.setEnableLoadMore(true);
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }
                    ((MainActivity) getActivity()).dismissProgressDia();
                    Log.i(INFO, "" + response.get());
                    // The body is parsed with fastjson into FindEntity, and all view updates are
                    // left to setDataForView.
                    FindEntity bean = JSON.parseObject(response.get(), FindEntity.class);
                    setDataForView(bean);
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    ((MainActivity) getActivity()).dismissProgressDia();
                    // The page counter is reset from LoadMoreUtils, which is also given the
                    // adapter and refresh layout to update their state.
                    page = LoadMoreUtils.pageFailed(page, findGoodsAdapter, refreshLayout);
                }

                @Override
                public void onStart(int what) {
                    // The blocking progress dialog appears only on a first load: page 1, an empty
                    // list and no pull-refresh already showing its own spinner.
                    if (findGoodsAdapter != null && findGoodsAdapter.getItemCount() < 1
                            && !refreshLayout.isRefreshing() && page == 1) {
                        ((MainActivity) getActivity()).showUnTouchOutsideProgress(
                                getContext().getResources().getString(R.string.loading_msg));
                    }
                }
            });
        }

    }

    /**
     * Handles three cases: a failed status shows a toast with its error text, null data toggles
     * the empty layout, and otherwise the list is updated. For example, on page 1 with a recommend
     * group but no info items, the empty layout is hidden and load-more ends, but the adapter
     * keeps its previous items because setNewData is never called.
     */
    private void setDataForView(FindEntity bean) {
        if (bean.getStatus().getSucceed() == 0)
            ToastCommonUtils.showCommonToast(getContext(), bean.getStatus().getError_desc());
        else if (bean.getData() == null) {
            //没有数据那么显示空布局，反之隐藏
            if (this.page == 1)
                noLinear.setVisibility(View.VISIBLE);
            else
                noLinear.setVisibility(View.GONE);
        } else {

            // The recommend group only decides whether page 1 counts as empty. It is never given
            // to the adapter.
            FindEntity.DataBean.GroupBean groupBean = bean.getData().getGroup();
            List<FindEntity.DataBean.InfoBean> infoBeanList = bean.getData().getInfo();

            if (page == 1) {
                //----判断是否有组合和 分享有货----
                if (groupBean == null || groupBean.getRecommend() == null || groupBean.getRecommend().isEmpty())
                    if (infoBeanList == null || infoBeanList.isEmpty()) {
                        noLinear.setVisibility(View.VISIBLE);
                        return;
                    }
                noLinear.setVisibility(View.GONE);

            }
            // A page with no items leaves the list unchanged and ends load-more.
            if (infoBeanList == null || infoBeanList.isEmpty()) {
                findGoodsAdapter.loadMoreEnd();
                return;
            }

            // Page 1 replaces the list, which clears old items after a refresh. Later pages are
            // appended.
            if (page == 1)
                findGoodsAdapter.setNewData(infoBeanList);
            else
                findGoodsAdapter.addData(infoBeanList);

            // A page with fewer than RequestConfig.MAX_NUM items is taken as the last, so
            // load-more stops. A full page leaves it on for the next page.
            if (infoBeanList.size() < RequestConfig.MAX_NUM)
                findGoodsAdapter.loadMoreEnd();
            else
                findGoodsAdapter.loadMoreComplete();

        }
    }

    @Override
    public void onPause() {
        // Set before the super call so the next initData skips its request.
        isOnPause = true;
        super.onPause();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        if (mRootView == null) {
            View rootView = inflater.inflate(R.layout.fragment_find, container, false);
            ButterKnife.bind(this, rootView);
            initTuijianRecyclerview(rootView);
            initSwipeRefreshLayout();
            mRootView = rootView;
        }
        return mRootView;
    }


    /**
     * Pull-to-refresh turns load-more off, drops queued page steps, and reloads from page 1.
     */
    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findGoodsAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新时还可以上拉加载
                // A pending load-more runnable is dropped. Going back to page 1 makes onSucceed
                // replace the list instead of appending to it.
                handler.removeCallbacksAndMessages(null);
                page = 1;
                initData();
            }
        });
    }

    private void initTuijianRecyclerview(View rootView) {
        tuijianRecyclerview = (RecyclerView) rootView.findViewById(R.id.find_tuijianRecyclerviewId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tuijianRecyclerview.setHasFixedSize(true);
        tuijianRecyclerview.setLayoutManager(linearLayoutManager);

        findGoodsAdapter = new FindGoodsAdapter();
        findGoodsAdapter.setLoadMoreView(new CustomLoadMoreDivideView());

        // Load-more waits RequestConfig.ASK_MORE_DELAY_TIME before raising page. Because the
        // increment happens inside the runnable, a refresh that clears the handler in the meantime
        // leaves page untouched.
        findGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, tuijianRecyclerview);

        findGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored unless the item has goods with a non-empty goods_id, which
                // GoodsDetailActivity reads from the "goods_id" extra.
                if (findGoodsAdapter.getItem(position) == null || findGoodsAdapter.getItem(position).getGoods() == null ||
                        StringUtils.isEmpty(findGoodsAdapter.getItem(position).getGoods().getGoods_id()))
                    return;
                String goods_id = findGoodsAdapter.getItem(position).getGoods().getGoods_id();
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
            }
        });

        // The adapter is attached only after the load-more and click listeners are set on it.
        tuijianRecyclerview.setAdapter(findGoodsAdapter);

    }

}
