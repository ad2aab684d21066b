/*
 * Lets the user pick a coupon for the order being committed and returns the choice to the caller
 * as an activity result. onCreate reads the order data from the launching intent, initView builds
 * an empty list adapter, and initData copies the order's coupon list into that adapter. Tapping a
 * row returns its bonus_id and type_name, the no-coupon button returns an empty bonus_id with no
 * type_name, and the back button finishes without setting a result.
 */
package com.ixdavio.vip.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.adapter.order.CouponChooseAdapter;
import com.ixdavio.vip.entity.order.OrderCommitEntity;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;

public class CouponChooseActivity extends BaseActivity {
    @BindView(R.id.couponChoose_blackId)
    View blackView;
    @BindView(R.id.couponChoose_recyclerviewId)
    RecyclerView recyclerView;
    private CouponChooseAdapter adapter;
    private OrderCommitEntity.DataBean dataBean;
    @OnClick({R.id.titleBar_leftId, R.id.couponChoose_noUseTv})
    void onClick(View view){
        switch (view.getId()){
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.couponChoose_noUseTv:
                // The target class plays no part in delivery: setResult hands these extras back to
                // whichever activity started this one for a result.
                Intent intent=new Intent(this,CommitOrderActivity.class);
                intent.putExtra("bonus_id", "");
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_choose);
        setTitle("选择优惠券");
        // Expects a Serializable extra "data" holding the order's DataBean; the cast throws
        // ClassCastException if another type is passed.
        dataBean= (OrderCommitEntity.DataBean) getIntent().getExtras().getSerializable("data");
    }
    @Override
    protected Activity getMyContext() {
        return this;
    }
    @Override
    protected void initData() {
        // Fills the list only when there is at least one coupon and initView has already created
        // the adapter; otherwise the list stays empty and the empty-data view keeps its layout
        // visibility.
        if (dataBean!=null&&dataBean.getBonus()!=null&&!dataBean.getBonus().isEmpty()&&adapter!=null){
            showBlackView(false);
            adapter.clear();
            adapter.addAll(dataBean.getBonus());
        }
    }
    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(NoHttp.getContext()));
        adapter=new CouponChooseAdapter(new ArrayList<OrderCommitEntity.DataBean.BonusBean>(), this, new CouponChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent=new Intent(CouponChooseActivity.this,CommitOrderActivity.class);
                // The position indexes the adapter's own data list, which initData filled from the
                // order's bonus list.
                intent.putExtra("bonus_id",adapter.getDatas().get(position).getBonus_id());
                intent.putExtra("type_name",adapter.getDatas().get(position).getType_name());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * 显示或隐藏空数据视图
     */
    private void showBlackView(boolean isShow){
        if (isShow){
            blackView.setVisibility(View.VISIBLE);
        }else{
            blackView.setVisibility(View.GONE);
        }
    }

}
