/*
 * Shows the details of one after-sales request: the back_id and shipping_status passed in the
 * launching Intent are sent with the app token in a GET request, and the JSON reply is parsed and
 * spread over a goods list, a processing-log list and several text fields. initView builds the two
 * RecyclerViews and their adapters, and setDataForView fills a list only if its adapter already
 * exists, so the views must be set up before a reply arrives. back_id is shared state: it starts
 * from the Intent and is overwritten by each parsed reply, so later requests send the server's
 * value.
 */
package com.ixdavio.vip.activity.shop;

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
import com.ixdavio.vip.adapter.shop.CustomerServiceDetailAdapter;
import com.ixdavio.vip.adapter.shop.CustomerServiceLogisticsAdapter;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.shop.CustomerServiceDetailEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;

public class CustomerServiceDetailActivity extends BaseActivity {

    /**
     * The seven view fields are package-private so the binding class can assign them directly;
     * they stay null until binding runs and are set back to null by unbind.
     */
    @BindView(R.id.orderDetail_titleTv)
    TextView statusTitleTv;
    @BindView(R.id.customerServiceDetail_recyclerviewId)
    RecyclerView recyclerView;
    @BindView(R.id.customerServiceDetail_recyclerviewGoodId)
    RecyclerView goodRecyclerview;
    @BindView(R.id.customerServiceDetail_snTv)
    TextView snTv;
    @BindView(R.id.customerServiceDetail_reasonTv)
    TextView reasonTv;
    @BindView(R.id.customerServiceDetail_moneyTv)
    TextView moneyTv;
    @BindView(R.id.customerServiceDetail_timeTv)
    TextView timeTv;
    /**
     * Sent with every request; set from the Intent in onCreate and replaced by the back_id in each
     * parsed reply.
     */
    private String back_id;
    /**
     * Read once from the Intent and sent unchanged with each detail request.
     */
    private String shipping_status;
    private final String INFO = "===售后详情===";
    /**
     * back_type and status_back hold the values from the latest reply; status_back selects the
     * header text in setDataForView.
     */
    private String back_type;
    private String status_back;
    /**
     * Both adapters are null until initView runs; setDataForView skips a list whose adapter is
     * still null.
     */
    private CustomerServiceLogisticsAdapter adapter;
    private CustomerServiceDetailAdapter adapterGood;

    /**
     * Bound through the binding class to the title bar's left button; finishing the activity
     * returns to the previous screen.
     */
    @OnClick({R.id.titleBar_leftId})
    void onClick(View view){
        switch (view.getId()){
            case R.id.titleBar_leftId:
                finish();
                break;
        }
    }

    /**
     * 寄回退货
     */
    private void returnGoods() {
        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
        String url = "https://m.mall.example/apps/index.php?url=user/list/send_back_goods";
        StringRequest request = new StringRequest(url, RequestMethod.GET);
        request.addHeader("token",TBBVipApp.getApp().getToken());
        request.add("back_id",back_id);
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "=寄回退货=" + response.get());
                dismissProgressDia();
                if(response.isSucceed()){
                    BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                    if(entity.getStatus().getSucceed() == 1){
                        initData();
                        ToastCommonUtils.showCommonToast(CustomerServiceDetailActivity.this,entity.getStatus().getError_desc());
                    }else{
                        ToastCommonUtils.showCommonToast(CustomerServiceDetailActivity.this,entity.getStatus().getError_desc());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_detail);
        setTitle("售后详情");
        // Both extras are read as strings; a missing extra leaves its field null.
        back_id = getIntent().getStringExtra("back_id");
        shipping_status = getIntent().getStringExtra("shipping_status");
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    /**
     * Fetches the detail for the current back_id; the progress dialog appears when the request
     * starts and is dismissed on a successful HTTP response, just before the body is handed to
     * setDataForView.
     */
    @Override
    protected void initData() {
        String url = "https://m.mall.example/apps/index.php?url=user/view_vip";
        StringRequest request = new StringRequest(url, RequestMethod.GET);
        // The app-wide token goes in a header, next to back_id and shipping_status as query
        // parameters.
        request.addHeader("token",TBBVipApp.getApp().getToken());
        request.add("back_id",back_id);
        request.add("shipping_status",shipping_status);
        Log.i(INFO,"back_id:"+back_id);
        Log.i(INFO,"shipping_status:"+shipping_status);
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showProgress(getResources().getString(R.string.loading_msg));
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO,""+response.get());
                if(response.isSucceed()){
                    dismissProgressDia();
                    setDataForView(response.get());
                }
            }
        });
    }

    /**
     * Parses the reply into CustomerServiceDetailEntity; a status succeed of 0 only shows the
     * server's error_desc, and any other value fills the views from data when data is present.
     */
    private void setDataForView(String data) {
        CustomerServiceDetailEntity entity = JSON.parseObject(data, CustomerServiceDetailEntity.class);
        if(entity.getStatus().getSucceed() == 0){ // 请求失败
            ToastCommonUtils.showCommonToast(this,entity.getStatus().getError_desc());
        }else if(entity.getData() != null){
            CustomerServiceDetailEntity.DataBean bean = entity.getData();
            // A list is replaced only when the reply holds at least one item, so an empty or
            // missing list leaves the rows from the previous load on screen.
            if(bean.getGoods() != null && !bean.getGoods().isEmpty()){
                if(adapterGood != null){
                    adapterGood.clear();
                    adapterGood.addAll(bean.getGoods());
                }
            }
            if(bean.getBack_rate() != null && !bean.getBack_rate().isEmpty()){
                if(adapter != null){
                    // adapter数据替换
                    adapter.clear();
                    adapter.addAll(bean.getBack_rate());
                }
            }
            if(bean.getBack_info() != null){
                CustomerServiceDetailEntity.DataBean.BackInfoBean backBean = bean.getBack_info();
                // Overwrites the Intent value so that later requests use the id from this reply.
                back_id = backBean.getBack_id();

                // Each text view is set only for a non-empty value, so an empty field keeps
                // whatever was shown before, such as the layout default or the text from an
                // earlier reply.
                if(!StringUtils.isEmpty(backBean.getAdd_time())){
                    timeTv.setText(backBean.getAdd_time());
                }
                if(!StringUtils.isEmpty(backBean.getBack_sn())){
                    snTv.setText(backBean.getBack_sn());
                }
                if(!StringUtils.isEmpty(backBean.getBack_reason())){
                    reasonTv.setText(backBean.getBack_reason());
                }
                if(!StringUtils.isEmpty(backBean.getRefund_money())){
                    moneyTv.setText(backBean.getRefund_money());
                }
                // back_type is stored even when empty; the status code is stored only when
                // non-empty, so an empty code leaves both status_back and the header unchanged.
                back_type = backBean.getBack_type();
                if(!StringUtils.isEmpty(backBean.getStatus_back())){
                    status_back = backBean.getStatus_back();
                    // Maps the status code string to the header text; for example "3" shows 退货已完成,
                    // while "5" and any unlisted code such as "9" both show 审核中.
                    switch (status_back){
                        case "0":
                            if("1".equals(back_type)){
                            }else if("4".equals(back_type)){
                            }
                            statusTitleTv.setText("审核通过");
                            break;
                        case "1":
                            statusTitleTv.setText("已收到寄回商品");
                            break;
                        case "2":
                            statusTitleTv.setText("换回商品已寄出");
                            break;
                        case "3":
                            statusTitleTv.setText("退货已完成");
                            break;
                        case "4":
                            statusTitleTv.setText("退款已完成");
                            break;
                        case "5":
                            if("1".equals(back_type)){
                            }else if("4".equals(back_type)){
                            }
                            statusTitleTv.setText("审核中");
                            break;
                        case "6":
                            statusTitleTv.setText("售后申请被拒");
                            break;
                        case "7":
                            statusTitleTv.setText("售后申请被取消");
                            break;
                        case "8":
                            statusTitleTv.setText("申请已取消");
                            break;
                        default:
                            statusTitleTv.setText("审核中");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Creates both lists with empty adapters; setDataForView fills them later.
     */
    @Override
    protected void initView() {
        initRecyclerview();
        initRecyclerviewGood();
    }

    /**
     * 商品
     */
    private void initRecyclerviewGood() {
        // The vertical LinearLayoutManager stacks one row per goods item, and setHasFixedSize
        // tells the RecyclerView that changes to its items don't change its own size.
        goodRecyclerview.setHasFixedSize(true);
        goodRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapterGood = new CustomerServiceDetailAdapter(new ArrayList(), this, new CustomerServiceDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        goodRecyclerview.setAdapter(adapterGood);
    }

    /**
     * 售后处理
     */
    private void initRecyclerview() {
        // Same setup as the goods list, here for the processing-log rows that setDataForView takes
        // from back_rate.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerServiceLogisticsAdapter(new ArrayList(), this, new CustomerServiceLogisticsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        });
        recyclerView.setAdapter(adapter);
    }
}
