/*
 * Runs a goods search screen with two panes switched by isResult: a search pane with hot-word
 * labels and a history list, and a result pane with pull-to-refresh and paged load-more.
 * askHotHistoryData fills the labels and history, and gotoSearch fetches page number page for a
 * keyword, replacing the list on page 1 and appending on later pages. Every way of searching
 * (label, history row, confirm button, refresh, load-more) writes the trimmed keyword into
 * editText and searchTextTv, sets isResult, shows the result pane, and then calls gotoSearch. New
 * searches reset page to 1 and load-more raises it by one. onPause sets isOnPause; initView reads
 * it and initData clears it, so after a pause initView must run before initData to skip rebuilding
 * views and re-requesting.
 */
package com.ixdavio.vip.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.adapter.search.GoodSearchHistoryAdapter;
import com.ixdavio.vip.adapter.search.SearchResultAdapter;
import com.ixdavio.vip.config.RequestConfig;
import com.ixdavio.vip.customviews.dialog.CustomBaseDialog;
import com.ixdavio.vip.customviews.views.loadMore.CustomLoadMoreView;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.search.SearchEntity;
import com.ixdavio.vip.entity.search.SearchResultEntity;
import com.ixdavio.vip.utils.EditTextConfig;
import com.ixdavio.vip.utils.LoadMoreUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class GoodSearchActivity extends BaseActivity {
    //搜索编辑框
    @BindView(R.id.goodSearch_editText)
    EditText editText;
    //搜索编辑框清除按钮
    @BindView(R.id.goodSearch_clearImg)
    ImageView clearImg;
    //搜索的文字
    @BindView(R.id.goodSearch_editText02)
    TextView searchTextTv;
    //标签列表布局
    @BindView(R.id.goodSearch_labels)
    LabelsView labelsView;
    //历史搜索列表布局
    @BindView(R.id.goodSearch_searchRecyclerview)
    RecyclerView searchRecyclerview;

    //搜索结果列表布局
    @BindView(R.id.goodSearch_resultRecyclerview)
    RecyclerView resultRecyclerview;

    //下拉刷新控件
    @BindView(R.id.goodSearch_swipeRefreshlayout)
    SwipeRefreshLayout refreshLayout;

    //搜索结果没有数据布局
    @BindView(R.id.goodSearch_resultNoTv)
    TextView resultNoTv;
    //搜索历史没有数据布局
    @BindView(R.id.goodSearch_historyBlack)
    View historyBlack;

    /**
     * 标题布局
     */
    @BindView(R.id.goodSearch_homeID)
    View homeView;

    //标题栏的左布局
    @BindView(R.id.goodSearch_titleBar_leftId)
    View titleBarLeftView;

    //确认搜索布局
    @BindView(R.id.goodSearch_rightTvRelativeId)
    View titleBarRightView;

    //热门搜索标签父布局
    @BindView(R.id.goodSearch_hotLinear)
    View hotHistoryView;

    /**
     * 搜索内容页的布局
     */
    @BindView(R.id.goodSearch_layoutId)
    View searchLayout;

    /**
     * 搜索结果页的布局
     */
    @BindView(R.id.goodSearchResult_layoutId)
    View resultLayout;

    //历史的adapter
    private GoodSearchHistoryAdapter goodSearchHistoryAdapter;
    /**
     * True shows the result pane and false the search pane; showViewForResult reads it each time
     * it is called.
     */
    private boolean isResult;
    /**
     * Set in onPause and cleared by the next initData call, marking a return to the screen after a
     * pause.
     */
    private boolean isOnPause;
    //搜索底部加载的页数
    private int page =  1;
    private SearchResultAdapter resultAdapter;
    /**
     * Delays each load-more request; a pull-down refresh clears its pending tasks so a queued page
     * increment never runs.
     */
    private Handler loadMoreHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_search);
        showTitleBar(false);


    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // After a pause nothing is re-requested and the current pane and text stay as they were.
        if (isOnPause) {
            isOnPause = false;
        } else {
            // With isResult still false this shows the search pane and opens the keyboard.
            showViewForResult();
            askHotHistoryData(false);
            // If the box already holds text on first init, its results are searched at once,
            // starting from the default page of 1.
            String search = editText.getText().toString().trim();
            if (!StringUtils.isEmpty(search)) {
                editText.setText("" + search);
                searchTextTv.setText("" + search);
                isResult = true;
                showViewForResult();
                gotoSearch(search);
            }
        }

    }

    /**
     * 请求热门搜索和历史搜索数据
     *
     * @param isHotRefresh
     */
    private void askHotHistoryData(final boolean isHotRefresh) {
        String url = "https://m.shop.example/apps/index.php?url=search_index_vip";
        StringRequest request = new StringRequest(url,RequestMethod.GET);
        // The token header is added only for a logged-in user; without it the request goes out
        // with no token.
        if(TBBVipApp.getApp().isLogined()){
            request.addHeader("token",TBBVipApp.getApp().getToken());
        }
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===搜索=热搜=历史==", "" + response.get());
                if (response.isSucceed()) {
                    // The progress dialog is only opened by onStart for a manual refresh, so only
                    // that case closes it here.
                    if (isHotRefresh) {
                        dismissProgressDia();
                    }
                    SearchEntity searchEntity = JSON.parseObject(response.get(), SearchEntity.class);
                    // A succeed value of 0 means the server refused, and its error_desc is shown
                    // as a toast.
                    if (searchEntity.getStatus().getSucceed() == 0) {
                        ToastCommonUtils.showCommonToast(GoodSearchActivity.this, searchEntity.getStatus().getError_desc());
                    } else {
                        //设置热门标签
                        if (searchEntity.getData().getHot() != null) {
                            ArrayList<String> strings = new ArrayList<String>();
                            // Label texts follow the order of the hot entries, taking each entry's
                            // words.
                            for (int j = 0; j < searchEntity.getData().getHot().size(); j++) {
                                strings.add(searchEntity.getData().getHot().get(j).getWords());
                            }
                            labelsView.setLabels(strings);
                        }

                        // History is only replaced on the first load, so the refresh button
                        // updates the hot labels but leaves the history list alone.
                        if (!isHotRefresh && searchEntity.getData().getOld() != null) {
                            showHistoryBlackView(false);
                            goodSearchHistoryAdapter.clear();
                            goodSearchHistoryAdapter.addAll(searchEntity.getData().getOld());
                        }
                    }
                }
            }

            @Override
            public void onStart(int what) {
                // Only the manual refresh blocks the screen with a progress dialog; the first load
                // runs without one.
                if (isHotRefresh) {
                    showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
                }

            }
        });
    }



    @Override
    protected void onPause() {
        // Flag set before super so the next initData and initView see that this is a return from a
        // pause.
        isOnPause = true;
        super.onPause();
    }

    @Override
    protected void initView() {
        // After a pause the listeners and adapters already exist, so only the pane that was
        // showing is shown again.
        if (isOnPause) {
            showViewForResult();
        } else {

            initSwipeRefreshLayout();
            //点击热门标签进行搜索
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(View label, String labelText, int position) {
                    // A label tap starts a new search from page 1 with the label text as keyword.
                    editText.setText("" + labelText);
                    searchTextTv.setText("" + labelText);
                    isResult = true;
                    showViewForResult();
                    page = 1;
                    gotoSearch(labelText);
                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear icon shows whenever the box has any character, spaces included,
                    // and hides when it is empty.
                    String text = editText.getText().toString();
                    if (text != null && !"".equals(text)) {
                        clearImg.setVisibility(View.VISIBLE);
                    } else {
                        clearImg.setVisibility(View.GONE);
                    }
                }
            });

            initSearchRecyclerview();
            initResultRecyclerview();
        }

    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.mainColor, R.color.btn_pressed);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page 1, drops a pending page++ and turns load-more
                // off. The first page that arrives, or an empty box, turns it back on.
                page = 1;
                // Passing null removes every pending task on this handler, which is only used for
                // delayed load-more requests.
                loadMoreHandler.removeCallbacksAndMessages(null);
                resultAdapter.setEnableLoadMore(false);
                //请求数据
                String search = editText.getText().toString().trim();
                // With an empty keyword no request is made, so the spinner is stopped and
                // load-more re-enabled here.
                if (StringUtils.isEmpty(search)) {
                    refreshLayout.setRefreshing(false);
                    resultAdapter.setEnableLoadMore(true);
                    ToastCommonUtils.showCommonToast(GoodSearchActivity.this, "请输入搜索信息");
                } else {
                    // The box is rewritten with the trimmed keyword so it matches what is sent.
                    editText.setText("" + search);
                    searchTextTv.setText("" + search);
                    isResult = true;
                    showViewForResult();
                    gotoSearch(search);
                }
            }
        });

    }

    /**
     * 请求搜索结果
     * @param search
     */
    private void gotoSearch(String search) {
        String url = "https://m.shop.example/apps/index.php?url=search_vip";
        StringRequest request = new StringRequest(url,RequestMethod.GET);
        if(TBBVipApp.getApp().isLogined()){
            request.addHeader("token",TBBVipApp.getApp().getToken());
        }

        // The keyword and the current page number are sent with the request; page must already
        // hold the wanted page.
        request.add("keywords",search);
        request.add("page",page);
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===搜索结果===","--"+response.get());
                if(response.isSucceed()){
                    // Only a first-page response turns load-more back on and stops a running
                    // refresh spinner, undoing onRefresh.
                    if(page==1){
                        resultAdapter.setEnableLoadMore(true);
                        if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    }

                    dismissProgressDia();
                    SearchResultEntity resultEntity = JSON.parseObject(response.get(),SearchResultEntity.class);

                    // On a server refusal the first page shows the no-result text, while a later
                    // page only ends load-more and keeps the loaded rows.
                    if (resultEntity.getStatus().getSucceed() == 0) {
                        if(page == 1) {
                            showResultBlackView(true);
                        }else{
                            resultAdapter.loadMoreEnd();
                        }

                        ToastCommonUtils.showCommonToast(GoodSearchActivity.this, resultEntity.getStatus().getError_desc());
                    } else {
                        // An empty or missing list is handled like a refusal: no-result text on
                        // page 1, end of loading on later pages.
                        if(resultEntity.getData()==null || resultEntity.getData().isEmpty()){
                            //回调数据为空
                            if(page ==1) {
                                showResultBlackView(true);
                            }else{
                                resultAdapter.loadMoreEnd();
                            }

                        }else{
                            showResultBlackView(false);
                            // Page 1 replaces the whole list, and later pages append to it.
                            if(page ==1) {
                                resultAdapter.setNewData(resultEntity.getData());
                            }else{
                                resultAdapter.addData(resultEntity.getData());
                            }

                            // A page shorter than RequestConfig.MAX_NUM is taken as the last one;
                            // if MAX_NUM were 10, a reply of 7 items ends loading while 10 items
                            // keep load-more open.
                            if(resultEntity.getData().size()<RequestConfig.MAX_NUM){
                                resultAdapter.loadMoreEnd();
                            }else{
                                resultAdapter.loadMoreComplete();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On a network failure page is replaced by what LoadMoreUtils.pageFailed returns
                // from the current page, the adapter and the refresh layout.
                page = LoadMoreUtils.pageFailed(page, resultAdapter, refreshLayout);
            }

            // Left empty, so starting a result request opens no progress dialog.
            @Override
            public void onStart(int what) {
            }
        });
    }

    private void initResultRecyclerview() {
        resultRecyclerview.setHasFixedSize(true);
        resultRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        resultAdapter.setLoadMoreView(new CustomLoadMoreView());
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodSearchActivity.this,GoodsDetailActivity.class);
                // The tapped row's goods_id goes to GoodsDetailActivity under the key goods_id.
                intent.putExtra("goods_id",resultAdapter.getItem(position).getGoods_id());
                startActivity(intent);
            }
        });
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The delay is set by RequestConfig.ASK_MORE_DELAY_TIME, and page is raised inside
                // the delayed task, so a refresh that cancels the task also cancels the increment.
                loadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        //请求数据
                        String search = editText.getText().toString().trim();
                        if (StringUtils.isEmpty(search)) {
                            ToastCommonUtils.showCommonToast(GoodSearchActivity.this, "请输入搜索信息");
                        } else {
                            editText.setText("" + search);
                            searchTextTv.setText("" + search);
                            isResult = true;
                            showViewForResult();
                            gotoSearch(search);
                        }
                    }
                }, RequestConfig.ASK_MORE_DELAY_TIME);
            }
        }, resultRecyclerview);

        resultRecyclerview.setAdapter(resultAdapter);
    }

    private void initSearchRecyclerview() {
        searchRecyclerview.setHasFixedSize(true);
        searchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        goodSearchHistoryAdapter = new GoodSearchHistoryAdapter(new ArrayList<String>(), this, new GoodSearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final View layout) {
                // A history tap searches that entry from page 1, just like a label tap.
                String info = goodSearchHistoryAdapter.getDatas().get(position);
                editText.setText("" + info);
                searchTextTv.setText("" + info);
                isResult = true;
                showViewForResult();
                page = 1;
                gotoSearch(info);
            }


        });
        searchRecyclerview.setAdapter(goodSearchHistoryAdapter);
    }

    @OnClick({R.id.goodSearch_titleBar_leftId, R.id.goodSearch_searchLinear, R.id.goodSearch_clearImg, R.id.goodSearch_rightTvRelativeId, R.id.goodSearch_refreshRelative, R.id.goodSearch_deleteRelative})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.goodSearch_titleBar_leftId:
                finish();
                break;
            case R.id.goodSearch_searchLinear:
                //返回搜索页面
                isResult = false;
                showViewForResult();
                break;
            case R.id.goodSearch_clearImg:
                // Clears both the editable box and the keyword shown on the result pane.
                editText.setText("");
                searchTextTv.setText("");
                break;
            case R.id.goodSearch_rightTvRelativeId:
                //确认搜索
                String search = editText.getText().toString().trim();
                if (StringUtils.isEmpty(search)) {
                    ToastCommonUtils.showCommonToast(this, "请输入搜索信息");
                } else {
                    editText.setText("" + search);
                    searchTextTv.setText("" + search);
                    isResult = true;
                    showViewForResult();
                    // A confirmed search always restarts from page 1.
                    page = 1;
                    gotoSearch(search);
                }


                break;
            case R.id.goodSearch_refreshRelative:
                //刷新搜索标签
                askHotHistoryData(true);
                break;
            case R.id.goodSearch_deleteRelative:
                // With no history, or before the history adapter exists, a toast is shown and no
                // dialog opens.
                if(goodSearchHistoryAdapter == null || goodSearchHistoryAdapter.getItemCount()<1) {
                    ToastCommonUtils.showCommonToast(this, "您没有搜索历史");
                    return;
                }
                //清空历史记录
                final CustomBaseDialog dialog = new CustomBaseDialog(this);
                dialog.setContent("确定要清空搜索历史吗?");
                dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        clearHistory();
                        dialog.dismiss();
                    }

                    @Override
                    public void setNoOnclick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * 清空该用户的历史记录
     */
    private void clearHistory() {
        // Asks the server to drop the keywords; the local list is cleared only when it answers
        // with succeed equal to 1.
        String url = "https://m.shop.example/apps/index.php?url=search_index_vip&act=drop_keywords";
        StringRequest request = new StringRequest(url,RequestMethod.GET);
        if(TBBVipApp.getApp().isLogined()){
            request.addHeader("token",TBBVipApp.getApp().getToken());
        }

        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                BaseCommonEntity simpleEntity = JSON.parseObject(response.get(),BaseCommonEntity.class);
                if(simpleEntity.getStatus().getSucceed()==1){
                    goodSearchHistoryAdapter.clear();
                    showHistoryBlackView(true);
                }else{
                    ToastCommonUtils.showCommonToast(GoodSearchActivity.this,simpleEntity.getStatus().getError_desc());
                }
            }
        });
    }

    private void showViewForResult() {
        Log.i("===搜索结果===", "isResult:::" + isResult);

        if (isResult) {
            //显示结果布局
            //隐藏搜索布局
            //关闭键盘
            EditTextConfig.hideSoftInput(GoodSearchActivity.this);
            resultLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            //显示搜索布局
            //隐藏结果布局
            //打开键盘
            editText.requestFocus();
            // Puts the caret after the last character so typing continues the existing text.
            String text = editText.getText().toString();
            if (!StringUtils.isEmpty(text)) {
                editText.setSelection(text.length());
            }
            EditTextConfig.openKeybord(editText, GoodSearchActivity.this);
            resultLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            // The null check covers a call made before initSearchRecyclerview has built the
            // history adapter.
            if (goodSearchHistoryAdapter != null) {
                showHistoryBlackView(goodSearchHistoryAdapter.getItemCount() < 1);
            }
        }
    }

    private void showHistoryBlackView(boolean isShow) {
        if (isShow) {
            historyBlack.setVisibility(View.VISIBLE);
        } else {
            historyBlack.setVisibility(View.GONE);
        }
    }

    private void showResultBlackView(boolean isShow) {
        if (isShow) {
            resultNoTv.setVisibility(View.VISIBLE);
        } else {
            resultNoTv.setVisibility(View.GONE);
        }
    }

}
