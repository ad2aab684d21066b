/*
 * Shows one category's name as a title and its child entries in a three-column grid, reading the
 * category from the "info" argument when the view is built. Tapping the "more" control or any grid
 * item opens SecondCategorySearchActivity with that same category as "info" plus a "position"
 * extra: 0 for "more", the tapped index for an item.
 */
package com.ixdavio.vip.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.search.SecondCategorySearchActivity;
import com.ixdavio.vip.adapter.search.CategoryRightAdapter;
import com.ixdavio.vip.entity.home.CategoryEntity;
import com.ixdavio.vip.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends BaseFragment {

    /**
     * Category read from the arguments in initView; both click handlers pass this same object on
     * as the "info" extra.
     */
    private CategoryEntity.DataBean info;
    private String title;
    private CategoryRightAdapter adapter;
    private int position;
    @BindView(R.id.content_titleId)
    TextView titleTv;

    /**
     * Creates the fragment without arguments, but initView reads "info" from getArguments(), so
     * the caller must set arguments holding a CategoryEntity.DataBean under "info" before the view
     * is created.
     */
    public static ContentFragment newInstance() {

        ContentFragment fragment = new ContentFragment();
        return fragment;

    }

    @BindView(R.id.content_rightRecyclerId)
    RecyclerView recyclerview;

    @OnClick(R.id.content_moreId)
    void onClick(View v) {
        // The "more" control sends the whole category with position 0, the same extras an item tap
        // sends with its own index.
        switch (v.getId()) {
            case R.id.content_moreId:
                Intent intent = new Intent(getContext(), SecondCategorySearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                intent.putExtra("position", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getBundles() {


    }


    @Override
    protected void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_right_content, container, false);
        ButterKnife.bind(this, view);
        // A missing argument bundle fails on getSerializable, and a missing "info" key leaves info
        // null, which then fails at info.getName().
        info = (CategoryEntity.DataBean) getArguments().getSerializable("info");
        titleTv.setText(info.getName());
        title = info.getName();
        initRecyclerview(view, info.getChildren());


        initRecyclerview(view, info.getChildren());
        return view;
    }

    /**
     * Builds a fresh adapter over an empty list and only then adds the children, so a null or
     * empty child list leaves an empty grid instead of failing.
     */
    private void initRecyclerview(View view, List<CategoryEntity.DataBean.ChildrenBean> children) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        Log.i("**************", "info:" + info.toString());
        adapter = new CategoryRightAdapter(new ArrayList<CategoryEntity.DataBean.ChildrenBean>(), getContext(), new CategoryRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(getContext(), SecondCategorySearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        recyclerview.setAdapter(adapter);
        if (children != null && !children.isEmpty()) {
            adapter.addAll(children);
        }
    }
}
