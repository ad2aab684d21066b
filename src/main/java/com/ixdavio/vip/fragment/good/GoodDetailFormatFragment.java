/*
 * Shows the property list of a product detail as a vertical list. newInstance stores the detail
 * object in the arguments under "data", and getBundles reads it back. initView inflates the
 * layout, binds the views and builds the adapter, and initData refills that adapter from the
 * detail's properties. initData uses the adapter that initView creates, so the view must be built
 * before data is loaded.
 */
package com.ixdavio.vip.fragment.good;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavio.vip.R;
import com.ixdavio.vip.adapter.good.GoodDetailFormatAdapter;
import com.ixdavio.vip.entity.good.GoodDetailEntity;
import com.ixdavio.vip.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:商品详情--参数
 */

public class GoodDetailFormatFragment extends BaseFragment {
    @BindView(R.id.goodsDetailFormat_recyclerview)
    RecyclerView recyclerView;
    private GoodDetailFormatAdapter adapter;
    private GoodDetailEntity.DataBean data;

    public static GoodDetailFormatFragment newInstance(Serializable serializable) {
        GoodDetailFormatFragment fragment = new GoodDetailFormatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", serializable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundles() {
        // The cast holds only if newInstance was given a GoodDetailEntity.DataBean. A null
        // argument leaves data null, and initData then shows an empty list.
        data = (GoodDetailEntity.DataBean) getArguments().getSerializable("data");
    }

    @Override
    protected void initData() {
        // Clearing first means a repeated call replaces the properties rather than appending them.
        // A null detail, or a null or empty property list, leaves the list empty.
        adapter.clear();
        if (data != null) {
            List<GoodDetailEntity.DataBean.PropertiesBean> datas = data.getProperties();
            if (datas != null && !datas.isEmpty())
                adapter.addAll(datas);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_good_detail_format, container, false);
        ButterKnife.bind(this, view);
        initRecyclerview();
        return view;
    }

    private void initRecyclerview() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodDetailFormatAdapter(new ArrayList<>(), getContext(), new GoodDetailFormatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        recyclerView.setAdapter(adapter);
    }
}
