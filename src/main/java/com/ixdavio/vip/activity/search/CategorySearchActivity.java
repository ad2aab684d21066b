/*
 * Shows a two-pane category browser: a left list of categories loaded from the server and a right
 * pane holding a ContentFragment for the chosen category. initLeftRecyclerview creates
 * leftAdapter, and initData fetches the category JSON, which setDataForView parses with fastjson
 * into CategoryEntity and loads into that adapter, so the adapter must exist before a response
 * arrives. Tapping a left row moves the single checked mark to it and swaps in a new fragment for
 * that row. isSecond turns true only after a successful response, and from then on both initView
 * and initData skip their setup and the network request.
 */
package com.ixdavio.vip.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.adapter.search.CategoryLeftAdapter;
import com.ixdavio.vip.entity.home.CategoryEntity;
import com.ixdavio.vip.fragment.search.ContentFragment;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别搜索页面
 */
public class CategorySearchActivity extends BaseActivity {
    @BindView(R.id.categorySearch_leftRecyclerId)
    RecyclerView leftRecyclerview;

    private final String INFO = "===分类搜索===";
    private CategoryLeftAdapter leftAdapter;
    /**
     * Index of the highlighted category; it starts at 0, so the first load opens the first
     * category.
     */
    private int selectPosition;
    private ContentFragment contentFragment;
    /**
     * Stays false after a failed or unsuccessful response, so a later initData call requests the
     * list again.
     */
    private boolean isSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search);
        showTitleBar(false);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        if (!isSecond) {
            StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=category_vip", RequestMethod.GET);
            requestData(request, new SimpleHttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(INFO, response.get());
                    if (response.isSucceed()) {
                        isSecond = true;
                        dismissProgressDia();
                        setDataForView(response.get());
                    }
                }

                @Override
                public void onStart(int what) {
                    super.onStart(what);
                    showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
                }
            });
        }
    }

    private void setDataForView(String response) {
        CategoryEntity entity = JSON.parseObject(response, CategoryEntity.class);
        if (entity != null) {
            // A succeed value of 0 marks a server-side failure, whose error_desc is shown as a
            // toast instead of loading the list.
            if (entity.getStatus().getSucceed() == 0) {
                ToastCommonUtils.showCommonToast(this, entity.getStatus().getError_desc());
            } else {
                if (entity.getData() != null && !entity.getData().isEmpty()) {
                    List<CategoryEntity.DataBean> dataBeanList = entity.getData();
                    if (dataBeanList != null && !dataBeanList.isEmpty()) {
                        // The first category starts highlighted, in step with selectPosition
                        // starting at 0 on the first load.
                        dataBeanList.get(0).setChecked(true);
                        if (leftAdapter != null) {
                            leftAdapter.clear();
                        }

                        leftAdapter.addAll(dataBeanList);
                        // Opens the right pane for the stored selection as soon as the list is
                        // filled.
                        initContentFrameLayout(selectPosition);
                    }
                } else {
                    ToastCommonUtils.showCommonToast(this, "没有分类");
                }
            }
        }
    }

    @Override
    protected void initView() {
        if (!isSecond) {
            initLeftRecyclerview();
        }
    }

    /**
     * 初始化左边RecyclerView
     */
    private void initLeftRecyclerview() {
        leftRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        leftRecyclerview.setHasFixedSize(true);
        leftAdapter = new CategoryLeftAdapter(new ArrayList<CategoryEntity.DataBean>(), this, new CategoryLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View layout) {
                selectPosition = position;
                CategoryEntity.DataBean info = leftAdapter.getDatas().get(position);
                //判断选中position

                for (int i = 0; i < leftAdapter.getItemCount(); i++) {
                    if (i == position) {
                        leftAdapter.getDatas().get(i).setChecked(true);
                    } else {
                        leftAdapter.getDatas().get(i).setChecked(false);
                    }
                }
                // A full redraw is used because both the old and the new selected rows change
                // state.
                leftAdapter.notifyDataSetChanged();
                initContentFrameLayout(selectPosition);

            }
        });

        leftRecyclerview.setAdapter(leftAdapter);
    }

    /**
     * Replaces the right pane with a new ContentFragment for the category at position. Position
     * must index leftAdapter's data, or get throws IndexOutOfBoundsException. The item goes in as
     * Serializable, so DataBean must implement it.
     */
    private void initContentFrameLayout(int position) {
        //右边的内容
        contentFragment = ContentFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.categorySearch_framelayoutId, contentFragment);
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", position);
        mBundle.putSerializable("info", leftAdapter.getDatas().get(position));
        // Arguments are attached before commit, so the fragment can read them once it is created;
        // replace drops the previous fragment.
        contentFragment.setArguments(mBundle);
        fragmentTransaction.commit();

    }

    @OnClick({R.id.cateSearch_titleBar_leftId, R.id.categorySeach_searchLinear})
    void onClick(View view) {
        // The back control closes this screen, and the search bar opens GoodSearchActivity.
        switch (view.getId()) {
            case R.id.cateSearch_titleBar_leftId:
                finish();
                break;
            case R.id.categorySeach_searchLinear:
                startActivity(new Intent(this, GoodSearchActivity.class));
                break;
        }
    }

}
