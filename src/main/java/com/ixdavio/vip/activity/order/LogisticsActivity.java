/*
 * Shows the shipping company, tracking number and status timeline for one order. onCreate reads
 * order_id from the intent, initView sets up an empty timeline adapter, and initData sends a GET
 * request carrying the app token header and that id. The JSON reply is parsed into
 * LogisticsEntity. A failure status becomes a toast; otherwise the first data entry fills the
 * header text views and the timeline, and the screen switches to the empty-data view when that
 * entry has no status rows.
 */
package com.ixdavio.vip.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.adapter.order.OrderLogisticsAdapter;
import com.ixdavio.vip.entity.order.LogisticsEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;

public class LogisticsActivity extends BaseActivity {
    private String order_id;
    @BindView(R.id.logistice_orderSnTv)
    TextView orderSnTv;
    @BindView(R.id.logistice_nameTv)
    TextView nameTv;
    @BindView(R.id.logistics_recyclerviewId)
    RecyclerView recyclerView;
    @BindView(R.id.logistice_blackId)
    View blackView;

    private OrderLogisticsAdapter adapter;
    @OnClick({R.id.titleBar_leftId})
    void onClick(View view){
        switch (view.getId()){
            case R.id.titleBar_leftId:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        setTitle("查看物流");
        // getStringExtra returns null when the caller omits the extra; the value is sent unchanged
        // as the order_id request parameter.
        order_id=getIntent().getStringExtra("order_id");
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        StringRequest request=new StringRequest("https://m.mall.example/apps/index.php?url=express", RequestMethod.GET);
        // The token comes from the application object, and the order id is added as a query
        // parameter of the GET request.
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("order_id",order_id);
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Logs the raw response body before any parsing.
                Log.i("===物流===", "" +response.get());
                if (response.isSucceed()){
                    // The progress dialog shown in onStart is dismissed only on this branch,
                    // before the body is parsed.
                    dismissProgressDia();
                    LogisticsEntity logisticsEntity= JSON.parseObject(response.get(),LogisticsEntity.class);
                    // A succeed value of 0 marks a server-side failure: error_desc is shown as a
                    // toast and the views are left unchanged.
                    if (logisticsEntity.getStatus().getSucceed()==0){
                        ToastCommonUtils.showCommonToast(LogisticsActivity.this,logisticsEntity.getStatus().getError_desc());
                    }else{
                        if (logisticsEntity.getData()!=null&&!logisticsEntity.getData().isEmpty()){
                            // Only the first entry is used; any further entries in data are
                            // ignored.
                            LogisticsEntity.DataBean dataBean=logisticsEntity.getData().get(0);
                            // An empty or missing value leaves the text view's current content in
                            // place rather than clearing it.
                            if (!StringUtils.isEmpty(dataBean.getShipping_name())){
                                nameTv.setText(dataBean.getShipping_name());
                            }
                            if (!StringUtils.isEmpty(dataBean.getInvoice_no())){
                                orderSnTv.setText(dataBean.getInvoice_no());
                            }
                            // Example: a cur_status list with 3 entries replaces the adapter
                            // contents with those 3 rows and shows the list, while an empty or
                            // null list hides the list and shows the empty view.
                            if (dataBean.getCur_status()!=null&&!dataBean.getCur_status().isEmpty()){
                                showBlackView(false);
                                // The adapter is null only if initView has not run yet, in which
                                // case the rows are not shown.
                                if (adapter!=null){
                                    adapter.clear();
                                    adapter.addAll(dataBean.getCur_status());
                                }
                            }else{
                                showBlackView(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // Shows a progress dialog that outside touches cannot dismiss, using the shared
                // loading message.
                showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
            }
        });
    }

    @Override
    protected void initView() {
        initRecyclerview();
    }
    /**
     * 初始化列表
     */
    private void initRecyclerview() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click listener is empty, so tapping a timeline row does nothing.
        adapter=new OrderLogisticsAdapter(new ArrayList<LogisticsEntity.DataBean.CurStatusBean>(), this, new OrderLogisticsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * 在列表和空数据视图之间切换
     */
    private void showBlackView(boolean isShow){
        if (isShow){
            recyclerView.setVisibility(View.GONE);
            blackView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            blackView.setVisibility(View.GONE);
        }
    }
}
